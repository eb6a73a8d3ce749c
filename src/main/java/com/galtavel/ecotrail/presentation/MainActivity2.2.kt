package com.galtavel.ecotrail.presentation

import android.graphics.Color
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.Login
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.galtavel.ecotrail.R
import com.galtavel.ecotrail.navigation.SootheNavigationRail
import com.galtavel.ecotrail.presentation.ui.theme.EcoTrailTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Alpha 0xe6 is 230/255, about 90% opaque white.
 */
private val lightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff)
/**
 * Alpha 0x80 is 128/255, about 50% opaque dark grey.
 */
private val darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
const val TAG = "MainActivity2"

@Composable
fun MySootheAppPortrait(
    navController: NavHostController,
    drawerState: DrawerState,
    scope: CoroutineScope,
    showBackButton: Boolean,
    userJson: String?
) {
    // Always light colours with no dynamic colour, whatever the system setting.
    EcoTrailTheme(darkTheme = false, dynamicColor = false) {
        // The back-button layout has no bottom bar.
        if (showBackButton) {
            Scaffold(topBar = {
                portraitTopBarBack(
                    scope,
                    drawerState,
                    navController,
                    showBackButton,
                    userJson
                )
            }, content = {
                portraitContentBack(drawerState, scope, navController, userJson)
            })
        } else {
            Scaffold(topBar = {
                portraitTopBar(scope, drawerState, navController, showBackButton, userJson)
            }, bottomBar = {
                portraitBottomBar(navController)
            }, content = {
                portraitContent(drawerState, scope, navController, userJson)
            })
        }

    }
}

@Composable
fun MyNavigationBar(
    isPortrait: Boolean,
    modifier: Modifier = Modifier,
    drawerState: DrawerState,
    scope: CoroutineScope,
    navController: NavHostController,
    userJson: String?
) {
    // This state alone drives gesturesEnabled and is passed only to the guide-map single screen,
    // so a change made there turns drawer swipes on or off for every screen.
    val isGestureOKey = remember { mutableStateOf(true) }
    ModalNavigationDrawer(drawerContent = {
        ModalDrawerSheet(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(fraction = 0.35f)
                .let { drawerModifier ->
                    if (isPortrait) {
                        // In portrait this replaces the whole chain instead of extending it, so
                        // the vertical scroll and 35% width apply only in landscape; portrait gets
                        // 65% width and no scroll.
                        Modifier.fillMaxWidth(fraction = 0.65f)
                            .padding(top = 0.dp)
                    } else {
                        drawerModifier
                    }
                },
            drawerContainerColor = MaterialTheme.colorScheme.primary
        ) {
            drawerSheetContent(userJson, navController, scope, drawerState)
        }
    }, drawerState = drawerState, gesturesEnabled = isGestureOKey.value) {
        val navHostModifier = modifierInner(Modifier, isPortrait)
        // Keyed on modifier and navController, so the graph lambda is rebuilt only when one of
        // them changes.
        val navGraphBuilder: NavGraphBuilder.() -> Unit =
            remember(modifier, navController) {
                {
                    composable(EcoNavGraph.HomeComposeUI.route) { homeScreen(modifier, navController) }
                    composable(EcoNavGraph.RegisterUserComposeUI.route){ registerUserScreen(modifier,navController)}
                    // Routes with "{name}" segments need that many path segments when navigating;
                    // the values arrive as arguments under those names.
                    composable((EcoNavGraph.UserProfileCompose .route).plus("/{gson}")){userProfileScreen(modifier)}
                    composable((EcoNavGraph.SingleZoomGalleryUI .route).plus("/{gson}")){ singleZoomGalleryScreen(modifier)}
                    composable((EcoNavGraph.PopularPlacesSingleUI .route).plus("/{gson}")){ popularPlacesSingleScreen(modifier,navController)}
                    composable((EcoNavGraph.LoginCompose .route)) { loginScreen(modifier, navController) }
                    composable((EcoNavGraph.ContributeComposeUI .route)){ contributeScreen(modifier)}
                    composable((EcoNavGraph.HelpComposeUI .route)){ helpScreen(modifier)}
                    composable("ecoTrailActivity") { ecoTrailActivityScreen(modifier) }

                    composable("mainAttractionActivity") {mainAttractionActivityScreen(modifier,navController)}
                    composable(EcoNavGraph.GuideMapCompose.route) { guideMapScreen(modifier,navController) }
                    composable("" + EcoNavGraph.ActivityTodo.route) { activityTodoScreen(modifier, navController) }
                    composable("" + EcoNavGraph.MapComposeUI.route + "/{title}") { mapScreen(modifier, navController) }
                    // Two segments, gson then requestFrom; this is the only destination that
                    // receives the drawer-gesture state.
                    composable((EcoNavGraph.GuideMapSingleComposeUI .route).plus("/{gson}/{requestFrom}")) { guideMapSingleScreen(modifier,navController,isGestureOKey) }

                    // Callers must supply image, title and subTitle as three trailing segments in
                    // this order.
                    composable(EcoNavGraph.OpenZoomAbleSingleImage.route + "/{image}" + "/{title}" + "/{subTitle}") {
                        openZoomableSingleImageScreen(modifier)
                    }
                    composable((EcoNavGraph.PdfViewerEcoTrail.route).plus("/{gson}/{fileUrl}")){ pdfViewerScreen(modifier)}

                    composable("eBrochureActivity") {
                        eBrochureScreen(modifier, navController)
                    }
                    composable("aboutUsActivity") {
                        aboutUsScreen(modifier)
                    }

                    composable((EcoNavGraph.EcoComposeUI .route)){ecoScreen(modifier,navController )}
                    composable((EcoNavGraph.KnowAboutEcoComposeUI .route+"/{id}")){ knowAboutEcoScreen(modifier,navController)}
                    composable((EcoNavGraph.EthnoBotanicDetailsListComposeUI .route+"/{id}"+"/{title}")!!){ ethnoBotanicDetailsListScreen(modifier,navController)}

                    composable("pdfViewerEcoTrail/{gson}/{fileUrl}"){ pdfViewerEcoTrailScreen(modifier)}
                    composable((EcoNavGraph.AttractionComposeUI .route+"/{attractionId}"+"/{title}")!!){attractionScreen (modifier,navController)}

                    composable(EcoNavGraph.KnowAboutEcoComposeUI.route
                            + "/{id}") { knowAboutEcoDetailScreen(modifier,navController) }

                    composable((EcoNavGraph.AttractionGalleryComposeUI .route+"/{attractionId}"
                            + "/{trailId}"
                            + "/{title}")!!){attractionGalleryScreen(modifier,navController)}
                    composable(EcoNavGraph.AttractionGallerySingleItemComposeUI.route+"/{imageData}/{title}"){ attractionGallerySingleItemScreen(modifier,navController)}
                }
            }

        val navHostController = navController
        // Home is the start destination, so navigateUp from the first pushed screen returns there.
        NavHost(
            navController = navHostController,
            startDestination = EcoNavGraph.HomeComposeUI.route,
            modifier = navHostModifier,
            builder = navGraphBuilder
        )
        // The rail is added only in landscape; portrait uses the bottom bar from the portrait
        // scaffold.
        if (!isPortrait) {
            SootheNavigationRail(navController)
        }
    }

}

@Composable
fun MySootheAppLandscape(
    navController: NavHostController,
    drawerState: DrawerState,
    scope: CoroutineScope,
    showBackButton: Boolean,
    userJson: String?
) {
    EcoTrailTheme(darkTheme = false, dynamicColor = false) {
        Scaffold(topBar = {
            landscapeTopBar(scope, drawerState, navController, showBackButton, userJson)
        }, content = {
            landscapeContent(drawerState, scope, navController, userJson)
        })

    }
}

@Composable
fun AppHeader(
    isPortrait: Boolean,
    scope: CoroutineScope,
    drawerState: DrawerState,
    navController: NavHostController,
    showBackButton: Boolean,
    userJson: String?
) {
    val modifier =
        Modifier.padding(start = 24.dp, top = 16.dp, end = 16.dp, bottom = 0.dp).let { mod ->
            if (isPortrait)
                // Portrait discards the landscape padding entirely rather than adding to it.
                Modifier.padding(start = 8.dp, top = 24.dp, end = 12.dp)
            else
                mod

        }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "Eco-Trail",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
            textAlign = TextAlign.Center
        )
        // Starts as the profile route, so neither header icon shows until the listener reports a
        // real destination.
        val currentRoute = rememberSaveable {
            mutableStateOf(EcoNavGraph.UserProfileCompose.route)
        }
        // Keyed on navController so the listener moves to a new controller; onDispose removes it
        // so a discarded header stops writing this state.
        DisposableEffect(navController) {
            val listener =
                NavController.OnDestinationChangedListener { _, destination, _ ->
                    currentRoute.value = destination.route ?: EcoNavGraph.UserProfileCompose.route
                }
            // NavController calls a newly added listener at once with the current destination, if
            // there is one, so the saved value is replaced right away.
            navController.addOnDestinationChangedListener(listener)
            onDispose {
                navController.removeOnDestinationChangedListener(listener)
            }
        }
        Log.i("AppHeader", "AppHeader: userJson $userJson")

        if (userJson != null && currentRoute.value != EcoNavGraph.UserProfileCompose.route) {
            Icon(
                imageVector = Icons.Filled.AccountCircle,
                contentDescription = stringResource(R.string.profile),
                modifier = Modifier.align(Alignment.CenterVertically)
                    .clip(CircleShape)
                    .clickable {
                        // userJson goes in as a single path segment and fills the "{gson}"
                        // placeholder of the profile route.
                        navController.navigate(EcoNavGraph.UserProfileCompose.route + "/" + userJson)
                    },
                tint = MaterialTheme.colorScheme.primary
            )
        } else if (userJson == null && currentRoute.value != EcoNavGraph.UserProfileCompose.route) {
            // Outlined while on the login screen, filled elsewhere, to mark the current screen.
            val resource =
                if (currentRoute.value == EcoNavGraph.LoginCompose.route)
                    Icons.AutoMirrored.Outlined.Login
                else Icons.AutoMirrored.Filled.Login


            Icon(
                imageVector = resource,
                contentDescription = stringResource(R.string.login),
                modifier = Modifier.align(Alignment.CenterVertically)
                    .clip(CircleShape)
                    .clickable {
                        // Prevents unnecessary navigation if already in Login
                        if (navController.currentRoute != EcoNavGraph.LoginCompose.route) {
                            navController.navigate(EcoNavGraph.LoginCompose.route)
                        }
                    },
                tint = if (currentRoute.value == EcoNavGraph.LoginCompose.route)
                    MaterialTheme.colorScheme.secondary
                else
                    MaterialTheme.colorScheme.primary
            )
        }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (showBackButton) {
            // navigateUp pops to the previous entry and does nothing more when at the start
            // destination.
            IconButton(onClick = {
                navController.navigateUp()
            }) {
                Icon(
                    imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                    contentDescription = "Back",
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        } else {
            IconButton(onClick = {
                scope.launch {
                    appHeaderMenuOpen(drawerState)
                }
            }) {
                Icon(
                    imageVector = Icons.Outlined.Menu,
                    contentDescription = "Menu",
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }
    }
}

/**
 * popUpTo(route, inclusive) pops any existing entry for route and everything above it before
 * pushing, and launchSingleTop avoids a second copy when it is already on top, so the route sits
 * on the back stack only once.
 */
fun NavController.navigateSingleTopTo(
    route: String
) = this.navigate(route) {
    launchSingleTop = true
    popUpTo(route) { inclusive = true }
}

// Route of the first destination in the current back stack entry's hierarchy
val NavController.currentRoute: String?
    get() = currentBackStackEntry
        ?.destination?.let {
            // hierarchy begins with the destination itself, so this is the current destination's
            // own route; null when there is no back stack entry or it has no route.
            it.hierarchy
                .firstOrNull()?.route
        }
