/*
 * Builds the app's root Compose UI. The Hilt-backed activity reads the stored user JSON and the
 * window width class. It then picks a portrait layout (header, bottom navigation, drawer) or a
 * landscape layout (header, drawer, navigation rail). Both layouts wrap one NavHost in a
 * ModalNavigationDrawer; the NavHost's graph maps each route to a screen, and object arguments
 * travel inside the route as URL-encoded Gson JSON that is decoded on arrival. One navController,
 * drawerState and coroutine scope are created in setContent and passed down through every layer,
 * and both the header icons and the back-button decision follow that navController's current
 * destination.
 */
package com.galtavel.ecotrail.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.galtavel.ecotrail.MainActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import android.graphics.Color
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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.galtavel.ecotrail.R
import com.galtavel.ecotrail.navigation.EcoTrailNavigationRail
import com.galtavel.ecotrail.presentation.ui.theme.EcoTrailTheme
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavBackStackEntry
import com.galtavel.ecotrail.data.domain.model.HomeTrails
import com.galtavel.ecotrail.data.domain.model.User
import com.galtavel.ecotrail.data.domain.model.UserPost
import com.galtavel.ecotrail.navigation.EcoTrailBottomNavigation
import com.galtavel.ecotrail.presentation.modules.contribute.component.ContributeComposeUI
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.EcoTrailActivity
import com.galtavel.ecotrail.presentation.modules.help_line.component.HelpLineComposeUI
import com.galtavel.ecotrail.presentation.modules.home.component.PopularPlacesSingleUI
import com.galtavel.ecotrail.presentation.modules.login_form.component.LoginComposeUI
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.AttractionGallerySingleItemComposeUI
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.ImageData
import com.galtavel.ecotrail.presentation.modules.profile.component.ProfileComposeUI
import com.galtavel.ecotrail.presentation.modules.travel_gallery.component.ShowSingleTravelGallery
import com.google.gson.Gson
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@AndroidEntryPoint
class MainActivity2 : Hilt_MainActivity2() {
    /**
     * Created lazily by the viewModels delegate and scoped to this activity.
     */
    val viewModel by viewModels<MainActivityViewModel>()

    /**
     * Builds a single Compose tree whose navigation, drawer and user state are created once here
     * and handed to whichever layout the width class selects.
     */
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {


            // These are remembered above the width-class switch, so every layout and every layer
            // below shares one back stack, one drawer and one scope.
            val navController = rememberNavController()
            val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
            val scope = rememberCoroutineScope()

            // Track back stack for showing back button
            val backStackEntry by navController.currentBackStackEntryAsState()


            // userJson is read during composition, so it is read again whenever this content
            // recomposes, as it does when the backStackEntry read below changes. A user saved
            // under "user_model" therefore shows up in the header after the next navigation.
            val context = LocalContext.current
            val prefs = context.applicationContext.getSharedPreferences("eco_pref", Context.MODE_PRIVATE)
            val userJson = prefs.getString("user_model", null)

            // Top-level routes: they get the menu button and, in portrait, the bottom bar; every
            // other route gets a back button.
            val parents= listOf(EcoNavGraph.HomeComposeUI.route,EcoNavGraph.HelpComposeUI.route,EcoNavGraph.ContributeComposeUI.route)

            // On the Help route this is false. On the Login route it is true. Before the first
            // entry exists, the route is null, null !in parents is true, and so the back button
            // shows.
            val showBackButton = backStackEntry?.destination?.route !in parents



                // Read from the activity's window during composition, which is why
                // calculateWindowSizeClass needs the activity and not just a context.
                val windowSize = calculateWindowSizeClass(this@MainActivity2)
                EcoTrailApp(windowSize,navController, drawerState, scope, showBackButton,userJson)


        }
    }

    /**
     * Chooses the layout only from the width class. For example, a 411dp-wide window is Compact
     * and gets the portrait layout, while an 891dp-wide one is Expanded and gets the landscape
     * layout; Medium behaves like Expanded.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("OpenableColumns")
    @Composable
    fun EcoTrailApp(windowSize: WindowSizeClass, navController: NavHostController, drawerState: DrawerState, scope: CoroutineScope, showBackButton: Boolean, userJson: String?) {
        when (windowSize.widthSizeClass) {

            WindowWidthSizeClass.Compact -> {
                Log.i("MAIN","EcoTrailApp: Compact")
                EcoTrailAppPortrait(navController = navController, drawerState = drawerState, scope = scope, showBackButton = showBackButton, userJson = userJson)
            }

            WindowWidthSizeClass.Medium -> {
                Log.i("MAIN","EcoTrailApp: Medium")
                EcoTrailAppLandscape(navController = navController, drawerState = drawerState, scope = scope, showBackButton = showBackButton, userJson = userJson)
            }
            WindowWidthSizeClass.Expanded -> {
                Log.i("MAIN","EcoTrailApp: Expanded")
                EcoTrailAppLandscape(navController = navController, drawerState = drawerState, scope = scope, showBackButton = showBackButton, userJson = userJson)
            }
            else ->{
                Log.i("MAIN","EcoTrailApp: Unknown window size class")
                EcoTrailAppPortrait(navController = navController, drawerState = drawerState, scope = scope, showBackButton = showBackButton, userJson = userJson)
            }


        }
    }
}


private val lightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff)
private val darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
const val TAG = "MainActivity2"

/**
 * Forces the light theme with dynamic color off. The two branches are separate composition groups,
 * so moving between a top-level route and a back-button route disposes and recreates the drawer
 * host and its NavHost. The back stack survives that swap because it lives in the shared
 * navController.
 */
@Composable
fun EcoTrailAppPortrait(
    navController: NavHostController,
    drawerState: DrawerState,
    scope: CoroutineScope,
    showBackButton: Boolean,
    userJson: String?
) {
    EcoTrailTheme(darkTheme = false, dynamicColor = false) {
        if (showBackButton) {
            // Screens with a back button get no bottom bar.
            Scaffold(topBar = {
                portraitTopBarBack(
                    scope,
                    drawerState,
                    navController,
                    showBackButton,
                    userJson
                )
            }, content = {
                portraitContentBack(drawerState, scope, navController, userJson, it)
            })
        } else {
            // Only the three top-level routes reach this branch, so only they show the bottom
            // navigation.
            Scaffold(topBar = {
                portraitTopBar(scope, drawerState, navController, showBackButton, userJson)
            }, bottomBar = {
                portraitBottomBar(navController)
            }, content = {
                portraitContent(drawerState, scope, navController, userJson, it)
            })
        }

    }
}

@Composable
fun portraitTopBar(scope: CoroutineScope, drawerState: DrawerState, navController: NavHostController, showBackButton: Boolean, userJson: String?) =
    AppHeader(isPortrait = true, scope, drawerState, navController, showBackButton, userJson)

/**
 * Takes the same arguments as portraitTopBar; AppHeader itself switches between the back and menu
 * icons using showBackButton.
 */
@Composable
fun portraitTopBarBack(scope: CoroutineScope, drawerState: DrawerState, navController: NavHostController, showBackButton: Boolean, userJson: String?) =
    AppHeader(isPortrait = true, scope, drawerState, navController, showBackButton, userJson)

/**
 * Bottom navigation bound to the shared navController, shown only in portrait on top-level routes.
 */
@Composable
fun portraitBottomBar(navController: NavHostController) = EcoTrailBottomNavigation(navController)

// The Scaffold's padding keeps the drawer and screens clear of the header and bottom bar.
@Composable
fun portraitContent(drawerState: DrawerState, scope: CoroutineScope, navController: NavHostController, userJson: String?, padding: PaddingValues) =
    Box(Modifier.padding(padding)) { NavigationDrawerHost(isPortrait = true, drawerState = drawerState, scope = scope, navController = navController, userJson = userJson) }

/**
 * Same body as portraitContent; it is used by the back-button Scaffold so that both branches place
 * the drawer host identically.
 */
@Composable
fun portraitContentBack(drawerState: DrawerState, scope: CoroutineScope, navController: NavHostController, userJson: String?, padding: PaddingValues) =
    Box(Modifier.padding(padding)) { NavigationDrawerHost(isPortrait = true, drawerState = drawerState, scope = scope, navController = navController, userJson = userJson) }

/**
 * Wraps the NavHost in a modal drawer. In landscape it also adds the navigation rail after the
 * NavHost in the drawer's content.
 */
@Composable
fun NavigationDrawerHost(
    isPortrait: Boolean,
    modifier: Modifier = Modifier,
    drawerState: DrawerState,
    scope: CoroutineScope,
    navController: NavHostController,
    userJson: String?
) {
    // Remembered per host and handed only to GuideMapSingleDestination, so that screen can set
    // whether swipes open the drawer; every other route leaves it at true.
    val isDrawerGesturesEnabled = remember { mutableStateOf(true) }
    ModalNavigationDrawer(drawerContent = {
        ModalDrawerSheet(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(fraction = 0.35f)
                .let { drawerModifier ->
                    if (isPortrait) {
                        // The portrait branch starts from a fresh Modifier, so the scroll and 35%
                        // width set above do not apply and the sheet takes 65% of the width. For
                        // example, a 400dp window gives a 260dp sheet, while a 900dp landscape
                        // window keeps a 315dp scrollable sheet.
                        Modifier.fillMaxWidth(fraction = 0.65f)
                            .padding(top = 0.dp)
                    } else {
                        drawerModifier
                    }
                },
            drawerContainerColor = MaterialTheme.colorScheme.primary
        ) {
            // The sheet content gets the same navController, scope and drawerState as the header,
            // so drawer actions work on the same back stack and drawer.
            drawerSheetContent(userJson, navController, scope, drawerState)
        }
    }, drawerState = drawerState, gesturesEnabled = isDrawerGesturesEnabled.value) {
        // Padding depends on orientation, which leaves room for the rail that is added only in
        // landscape.
        val navHostModifier = Modifier.navHostPadding(isPortrait)
        // Remembering the builder keeps the same lambda instance across recompositions, so the
        // graph is only rebuilt when modifier or navController changes.
        val navGraphBuilder: NavGraphBuilder.() -> Unit =
            remember(modifier, navController) {
                {
                    // Home is also the NavHost start destination below.
                    composable(EcoNavGraph.HomeComposeUI.route) { HomeDestination(modifier, navController).invoke(this, it) }
                    composable(EcoNavGraph.RegisterUserComposeUI.route){ with(RegisterUserDestination(modifier,navController)) { invoke(it) } }
                    // The argument is a URL-encoded User JSON. AppHeader builds this route and
                    // checks it with startsWith, because the destination reports the pattern
                    // ending in "/{gson}".
                    composable((EcoNavGraph.UserProfileCompose .route).plus("/{gson}")){userProfileScreen(modifier, it)}
                    composable((EcoNavGraph.SingleZoomGalleryUI .route).plus("/{gson}")){ singleZoomGalleryScreen(modifier, it)}
                    composable((EcoNavGraph.PopularPlacesSingleUI .route).plus("/{gson}")){ popularPlacesSingleScreen(modifier,navController, it)}
                    composable((EcoNavGraph.LoginCompose .route)) { loginScreen(modifier, navController) }
                    composable((EcoNavGraph.ContributeComposeUI .route)){ contributeScreen(modifier)}
                    composable((EcoNavGraph.HelpComposeUI .route)){ helpScreen(modifier)}
                    // This route and the other bare string routes are literals rather than
                    // EcoNavGraph entries, so callers must navigate with exactly the same text.
                    composable("ecoTrailActivity") { ecoTrailActivityScreen(modifier, navController) }

                    composable("mainAttractionActivity") {MainAttractionDestination(modifier,navController).invoke(this, it)}
                    composable(EcoNavGraph.GuideMapCompose.route) { GuideMapDestination(modifier,navController).invoke(this, it) }
                    composable(EcoNavGraph.ActivityTodo.route) { ActivitiesTodoGalleryDestination(modifier, navController).invoke(this, it) }
                    // The title is carried as a path segment after the map route.
                    composable(EcoNavGraph.MapComposeUI.route + "/{title}") { MapDestination(modifier, navController).invoke(this, it) }
                    // Needs both a JSON object and a requestFrom segment, and it is the one
                    // destination that receives the drawer-gesture state.
                    composable((EcoNavGraph.GuideMapSingleComposeUI .route).plus("/{gson}/{requestFrom}")) { GuideMapSingleDestination(modifier,navController,isDrawerGesturesEnabled).invoke(this, it) }

                    // Three path segments in fixed order: image, then title, then subTitle.
                    composable(EcoNavGraph.OpenZoomAbleSingleImage.route + "/{image}" + "/{title}" + "/{subTitle}") {
                        ZoomableImageDestination(modifier).invoke(this, it)
                    }
                    composable((EcoNavGraph.PdfViewerEcoTrail.route).plus("/{gson}/{fileUrl}")){ PdfViewerDestination(modifier).invoke(this, it)}

                    composable("eBrochureActivity") {
                        EBrochureDestination(modifier, navController).invoke(this, it)
                    }
                    composable("aboutUsActivity") {
                        with(AboutUsDestination(modifier)) { invoke(it) }
                    }

                    composable((EcoNavGraph.KioskComposeUI .route)){with(KioskDestination(modifier,navController )) { invoke(it) }}
                    composable((EcoNavGraph.KnowAboutKioskComposeUI .route+"/{id}")){ with(KnowAboutKioskDestination(modifier,navController)) { invoke(it) }}
                    composable((EcoNavGraph.EthnoBotanicDetailsListComposeUI .route+"/{id}"+"/{title}")){ with(EthnoBotanicDetailsListDestination(modifier,navController)) { invoke(it) }}

                    composable((EcoNavGraph.PdfViewerEcoTrail.route).plus("/{gson}/{fileUrl}")){ with(ActivityPdfViewerDestination(modifier)) { invoke(it) }}
                    // Attraction routes carry the id first and the title second.
                    composable((EcoNavGraph.AttractionComposeUI .route+"/{attractionId}"+"/{title}")){with(AttractionDestination(modifier,navController)) { invoke(it) }}

                    composable(EcoNavGraph.KnowAboutKioskComposeUI.route
                            + "/{id}") { with(KnowAboutKioskOverrideDestination(modifier,navController)) { invoke(it) } }

                    // The gallery route adds trailId between attractionId and title; callers must
                    // keep this order.
                    composable((EcoNavGraph.AttractionGalleryComposeUI .route+"/{attractionId}"
                            + "/{trailId}"
                            + "/{title}")){with(AttractionGalleryDestination(modifier,navController)) { invoke(it) }}
                    // Both the imageData JSON and the title are URL-decoded before use.
                    composable(EcoNavGraph.AttractionGallerySingleItemComposeUI.route+"/{imageData}/{title}"){ attractionGallerySingleItemScreen(modifier,navController, it)}
                }
            }

        // The graph is built from the remembered builder, and the navController holds the back
        // stack across any recreation of this host.
        NavHost(
            navController = navController,
            startDestination = EcoNavGraph.HomeComposeUI.route,
            modifier = navHostModifier,
            builder = navGraphBuilder
        )
        // Portrait uses the bottom bar instead, so the rail is added only here.
        if (!isPortrait) {
            EcoTrailNavigationRail(navController)
        }
    }

}

// Route bodies without a body class. Objects arrive as URL-encoded Gson JSON.
private fun NavBackStackEntry.decoded(name: String) =
    URLDecoder.decode(arguments?.getString(name) ?: "", StandardCharsets.UTF_8.toString())

/**
 * Parses the decoded "gson" argument with Gson into the User passed to the profile screen.
 */
@Composable
fun userProfileScreen(modifier: Modifier, entry: NavBackStackEntry) =
    ProfileComposeUI(modifier, Gson().fromJson(entry.decoded("gson"), User::class.java))

/**
 * Same decode-then-parse path, producing a UserPost.
 */
@Composable
fun singleZoomGalleryScreen(modifier: Modifier, entry: NavBackStackEntry) =
    ShowSingleTravelGallery(modifier, Gson().fromJson(entry.decoded("gson"), UserPost::class.java))

/**
 * Same decode-then-parse path, producing a HomeTrails; navController is passed on so the screen
 * can navigate further.
 */
@Composable
fun popularPlacesSingleScreen(modifier: Modifier, navController: NavHostController, entry: NavBackStackEntry) =
    PopularPlacesSingleUI(modifier, navController, Gson().fromJson(entry.decoded("gson"), HomeTrails::class.java))

@Composable
fun loginScreen(modifier: Modifier, navController: NavHostController) = LoginComposeUI(modifier, navController)

@Composable
fun contributeScreen(modifier: Modifier) = ContributeComposeUI(modifier)

@Composable
fun helpScreen(modifier: Modifier) = HelpLineComposeUI(modifier)

@Composable
fun ecoTrailActivityScreen(modifier: Modifier, navController: NavHostController) = EcoTrailActivity(modifier, navController)

/**
 * Decodes imageData as JSON into ImageData, and decodes title as a plain string.
 */
@Composable
fun attractionGallerySingleItemScreen(modifier: Modifier, navController: NavHostController, entry: NavBackStackEntry) =
    AttractionGallerySingleItemComposeUI(modifier, Gson().fromJson(entry.decoded("imageData"), ImageData::class.java), entry.decoded("title"), navController)

/**
 * Uses a single Scaffold with no bottom bar, so on every route navigation relies on the header,
 * drawer and rail. showBackButton only changes the header's start icon.
 */
@Composable
fun EcoTrailAppLandscape(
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
            landscapeContent(drawerState, scope, navController, userJson, it)
        })

    }
}

@Composable
fun landscapeTopBar(scope: CoroutineScope, drawerState: DrawerState, navController: NavHostController, showBackButton: Boolean, userJson: String?) =
    AppHeader(isPortrait = false, scope, drawerState, navController, showBackButton, userJson)

@Composable
fun landscapeContent(drawerState: DrawerState, scope: CoroutineScope, navController: NavHostController, userJson: String?, padding: PaddingValues) =
    Box(Modifier.padding(padding)) { NavigationDrawerHost(isPortrait = false, drawerState = drawerState, scope = scope, navController = navController, userJson = userJson) }

/**
 * Renders two Rows. The first holds the centered title and an account or login icon at its end;
 * the second holds the back or menu button. Both Rows go into the same top-bar slot, which places
 * its children at the same origin, so the second row overlays the start of the first.
 */
@Composable
fun AppHeader(
    isPortrait: Boolean,
    scope: CoroutineScope,
    drawerState: DrawerState,
    navController: NavHostController,
    showBackButton: Boolean,
    userJson: String?
) {
    // Portrait discards the landscape padding and uses 8/24/12dp start/top/end with no bottom
    // padding, while landscape keeps 24/16/16dp.
    val modifier =
        Modifier.padding(start = 24.dp, top = 16.dp, end = 16.dp, bottom = 0.dp).let { mod ->
            if (isPortrait)
                Modifier.padding(start = 8.dp, top = 24.dp, end = 12.dp)
            else
                mod

        }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weight lets the title take all width the icon does not use, which pushes the icon to
        // the row's end.
        Text(
            text = "Eco-Trail",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
            textAlign = TextAlign.Center
        )
        // The profile route is the starting value, so both icons stay hidden until the listener
        // reports a real destination; a destination whose route is null is treated the same way.
        val currentRoute = rememberSaveable {
            mutableStateOf(EcoNavGraph.UserProfileCompose.route)
        }
        // Keyed on navController, so the listener is removed and re-added only if the controller
        // changes, and it is never left registered after this header leaves composition.
        DisposableEffect(navController) {
            val listener =
                NavController.OnDestinationChangedListener { _, destination, _ ->
                    currentRoute.value = destination.route ?: EcoNavGraph.UserProfileCompose.route
                }
            // The listener is called at once if there is already a current destination, which
            // replaces the starting value on the first frame it can.
            navController.addOnDestinationChangedListener(listener)
            onDispose {
                navController.removeOnDestinationChangedListener(listener)
            }
        }
        Log.i("AppHeader", "AppHeader: userJson $userJson")

        // startsWith is needed because on the profile screen the destination reports the "/{gson}"
        // pattern, not the bare route; the account icon is hidden there.
        if (userJson != null && !currentRoute.value.startsWith(EcoNavGraph.UserProfileCompose.route)) {
            Icon(
                imageVector = Icons.Filled.AccountCircle,
                contentDescription = stringResource(R.string.profile),
                modifier = Modifier.align(Alignment.CenterVertically)
                    .clip(CircleShape)
                    .clickable {
                        // The stored JSON is URL-encoded so that characters such as "/" and spaces
                        // stay inside one path segment; userProfileScreen decodes it back.
                        navController.navigate(EcoNavGraph.UserProfileCompose.route + "/" + URLEncoder.encode(userJson, StandardCharsets.UTF_8.toString()))
                    },
                tint = MaterialTheme.colorScheme.primary
            )
        } else if (userJson == null && !currentRoute.value.startsWith(EcoNavGraph.UserProfileCompose.route)) {
            // On the login screen the outlined icon is used, and the tint below switches to
            // secondary, marking the current screen.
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
                            // Login has no arguments, so comparing its route by equality works
                            // here.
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
        // showBackButton comes from the activity: it is false only on the three top-level routes.
        if (showBackButton) {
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
            // DrawerState.open is a suspending animation, so it has to run in a coroutine; the
            // scope is the one remembered in setContent.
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
 * Suspends until the drawer's open animation finishes or is interrupted.
 */
suspend fun appHeaderMenuOpen(drawerState: DrawerState) = drawerState.open()

/**
 * Pops back to an existing entry of route and removes that entry too, then pushes a fresh one. For
 * example, a stack of Home, Help, Contribute becomes Home, Help after calling this with the Help
 * route.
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
            // A hierarchy sequence starts with the destination itself, so this is that
            // destination's route pattern, for example "…/{id}" for argument routes. It is null
            // when there is no back stack entry.
            it.hierarchy
                .firstOrNull()?.route
        }
