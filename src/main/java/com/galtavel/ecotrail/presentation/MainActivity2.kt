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

@AndroidEntryPoint
class MainActivity2 : Hilt_MainActivity2() {
    val viewModel by viewModels<MainActivityViewModel>()

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {


            val navController = rememberNavController()
            val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
            // Tied to this composition and cancelled when it leaves, so drawer open and close
            // calls launched from it stop with the screen.
            val scope = rememberCoroutineScope()

            // Track back stack for showing back button
            val backStackEntry by navController.currentBackStackEntryAsState()


            val context = LocalContext.current
            val prefs = context.applicationContext.getSharedPreferences("eco_pref", Context.MODE_PRIVATE)
            // Null when no user has been stored, and it is read again on every recomposition of
            // this block, not cached.
            val userJson = prefs.getString("user_model", null)

            val parents= listOf(EcoNavGraph.HomeComposeUI.route,EcoNavGraph.HelpComposeUI.route,EcoNavGraph.ContributeComposeUI.route)

            // A null route (nothing on the back stack yet) is never in parents, so the back button
            // shows until a destination is set; only the three top-level routes hide it.
            val showBackButton = backStackEntry?.destination?.route !in parents



                // Recomputed when the window resizes or rotates, so the layout below switches
                // between portrait and landscape.
                val windowSize = calculateWindowSizeClass(this@MainActivity2)
                MySootheApp(windowSize,navController, drawerState, scope, showBackButton,userJson)


        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("OpenableColumns")
    @Composable
    fun MySootheApp(windowSize: WindowSizeClass, navController: NavHostController, drawerState: DrawerState, scope: CoroutineScope, showBackButton: Boolean, userJson: String?) {
        // Medium and Expanded share the landscape layout; Compact and any unknown class fall back
        // to portrait.
        when (windowSize.widthSizeClass) {

            WindowWidthSizeClass.Compact -> {
                Log.i("MAIN","MySootheApp: Compact")
                MySootheAppPortrait(navController = navController, drawerState = drawerState, scope = scope, showBackButton = showBackButton, userJson = userJson)
            }

            WindowWidthSizeClass.Medium -> {
                Log.i("MAIN","MySootheApp: Medium")
                MySootheAppLandscape(navController = navController, drawerState = drawerState, scope = scope, showBackButton = showBackButton, userJson = userJson)
            }
            WindowWidthSizeClass.Expanded -> {
                Log.i("MAIN","MySootheApp: Expanded")
                MySootheAppLandscape(navController = navController, drawerState = drawerState, scope = scope, showBackButton = showBackButton, userJson = userJson)
            }
            else ->{
                Log.i("MAIN","MySootheApp: Unknown window size class")
                MySootheAppPortrait(navController = navController, drawerState = drawerState, scope = scope, showBackButton = showBackButton, userJson = userJson)
            }


        }
    }
}
