/*
 * Names every screen route as a singleton data object under one sealed class, so code can refer to
 * a screen by object instead of by raw string. Because the hierarchy is sealed, a when over
 * EcoNavGraph can cover every object without an else branch. Each route is a fixed string with no
 * argument placeholders.
 */
package com.galtavel.ecotrail.presentation

sealed class EcoNavGraph(val route: String) {
     /**
      * A data object's toString gives the object name, not its route, so route must be read
      * explicitly wherever the string is needed.
      */
     data object AttractionGallerySingleItemComposeUI : EcoNavGraph(route = "attractionGallerySingleItemComposeUI")
     data object AttractionGalleryComposeUI : EcoNavGraph(route = "attractionGalleryComposeUI")
     data object AttractionComposeUI : EcoNavGraph(route = "attractionComposeUI")
     data object KioskComposeUI : EcoNavGraph(route = "kioskComposeUI")
     data object EthnoBotanicDetailsListComposeUI : EcoNavGraph(route = "ethnoBotanicDetailsListComposeUI")
     data object PopularPlacesSingleUI : EcoNavGraph(route = "popularPlacesSingleUI")
     data object MapComposeUI : EcoNavGraph(route = "mapComposeUI")
     data object KnowAboutKioskComposeUI : EcoNavGraph(route = "knowAboutKioskComposeUI")
     /**
      * The route string, not the object name, is what gets matched, and here they differ.
      */
     data object ContributeComposeUI : EcoNavGraph(route = "contributeActivity")
     data object HelpComposeUI : EcoNavGraph(route = "helpActivity")

     data object LoginCompose : EcoNavGraph(route = "loginComposeUI")
     data object RegisterUserComposeUI : EcoNavGraph(route = "registerUserComposeUI")

     data object GuideMapCompose : EcoNavGraph(route = "guideMapComposeUI")
     data object GuideMapSingleComposeUI : EcoNavGraph(route = "guideMapSingleComposeUI")
     data object HomeComposeUI : EcoNavGraph(route = "homeActivity")

     data object PdfViewerEcoTrail : EcoNavGraph(route = "pdfViewerEcoTrail")
     /**
      * Route strings compare case-sensitively, so this capitalized "Logout" must match exactly
      * where NavigationDestination.Logout uses it.
      */
     data object Logout : EcoNavGraph(route = "Logout")

     data object SingleZoomGalleryUI: EcoNavGraph("singleTravellerGallery")
     data object OpenZoomAbleSingleImage: EcoNavGraph("openZoomAbleSingleImage")
     /**
      * NavigationDestination.ActivityToDO takes its route from this object.
      */
     data object ActivityTodo: EcoNavGraph("activityToDOActivity")
     data object UserProfileCompose : EcoNavGraph(route = "UserProfileComposeUI")
}
