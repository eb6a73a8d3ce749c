/*
 * Builds a navigation drawer's content: a title header, one item per NavigationDestination entry,
 * and a logout confirmation dialog. An item click navigates through the NavHostController unless
 * getCurrentRoute already reports that route, then closes the drawer in the caller's coroutine
 * scope. The logout entry only raises a remembered flag, and the dialog it shows clears the
 * "eco_pref" preferences and restarts at SplashScreenActivity. When userJson is null the logout
 * entry is not drawn, so the dialog cannot be opened from here.
 */
package com.galtavel.ecotrail.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DrawerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.galtavel.ecotrail.navigation.NavigationDestination
import com.galtavel.ecotrail.presentation.modules.splash.activity.SplashScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.NavigationDrawerContent(
    userJson: String?,
    navController: NavHostController,
    scope: CoroutineScope,
    drawerState: DrawerState
) {
    // Only unselected colours are set; every item passes selected = false, so these are the
    // colours all items use.
    val colors = NavigationDrawerItemDefaults.colors(
        unselectedContainerColor = MaterialTheme.colorScheme.primary,
        unselectedTextColor = MaterialTheme.colorScheme.onPrimary,

        )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("Eco-Trail", modifier = Modifier.padding(16.dp, 48.dp, 16.dp))

        Text(
            "Alex Stands with Mother Nature", modifier = Modifier.padding(24.dp, 4.dp, 16.dp, 16.dp),
            style = MaterialTheme.typography.bodySmall
        )
    }
    HorizontalDivider()
    // Remembered across recompositions. The logout item sets it to true, and dismissing the dialog
    // or pressing NO sets it back to false. Its value decides whether the dialog below is
    // composed.
    var quitDialogBox by remember { mutableStateOf(false) }

    // userJson is only checked for null here; its contents are never read.
    NavigationDestination.entries.forEach { navigation ->
        if(userJson != null){
            NavigationDrawerItem(
                label = { DestinationLabel(navigation) },
                selected = false,
                onClick = {
                    if (navigation.route == EcoNavGraph.Logout.route) {
                        // The logout entry does not navigate; it only opens the confirmation
                        // dialog.
                        quitDialogBox = true
                    } else {
                        // With a route that is already current, navigate would add another copy of
                        // the same destination to the back stack, so the call is skipped.
                        if (getCurrentRoute(navController) != navigation.route) {
                            navController.navigate(navigation.route)
                        }
                    }
                    scope.launch {
                        // DrawerState.close suspends while the drawer animates shut, so it must
                        // run in a coroutine rather than directly in onClick. It runs for the
                        // logout entry as well, so the drawer closes behind the dialog.
                        closeDrawer(drawerState)
                    }
                },
                icon = { DestinationIcon(navigation) },
                colors = colors
            )
        }else{
            // Without a signed-in user the logout entry is hidden
            if (navigation.route != EcoNavGraph.Logout.route) {
                NavigationDrawerItem(
                    label = { ActivityLabel(navigation) },
                    selected = false,
                    onClick = {
                        if (getCurrentRoute(navController) != navigation.route) {
                            navController.navigate(navigation.route)
                        }
                        scope.launch {
                            closeDrawerAfterSelection(drawerState)
                        }
                    },
                    icon = { ActivityIcon(navigation) },
                    colors = colors
                )
            }
        }
    }
    Log.i("NASV", "NavigationDrawerContent: logout")
    val appContext = LocalContext.current.applicationContext
    // Null when the composition's context is not an Activity, in which case the logout button
    // starts the splash screen but finishes nothing.
    val activity = LocalContext.current as? Activity
    if (quitDialogBox) {
        // Opened only while the dialog is shown, using the same file name and private mode on each
        // recomposition.
        val pref = appContext.getSharedPreferences("eco_pref", Context.MODE_PRIVATE)
        AlertDialog(
            onDismissRequest = { quitDialogBox = false },
            confirmButton = {
                LogoutConfirmButton(prefs = pref, context = appContext, activity = activity)
            },
            dismissButton = {
                Button(onClick = {
                    quitDialogBox = false
                }) { Text("NO") }
            },
            title = { Text("Alert") },
            text = { Text("Do you want to log out?") }
        )
    }
}

/**
 * Forwards every argument unchanged, so it renders exactly what NavigationDrawerContent does.
 */
@Composable
fun ColumnScope.drawerSheetContent(userJson: String?, navController: NavHostController, scope: CoroutineScope, drawerState: DrawerState) =
    NavigationDrawerContent(userJson, navController, scope, drawerState)

suspend fun closeDrawer(drawerState: DrawerState) = drawerState.close()

/**
 * Identical to closeDrawer; the two branches above differ only in which one they call.
 */
suspend fun closeDrawerAfterSelection(drawerState: DrawerState) = drawerState.close()

@Composable
fun DestinationLabel(navigation: NavigationDestination) = Text(navigation.label)

@Composable
fun DestinationIcon(navigation: NavigationDestination) = Icon(painterResource(navigation.icon), contentDescription = navigation.label)

/**
 * Both helpers delegate to the Destination versions, so items look the same with or without a
 * signed-in user.
 */
@Composable
fun ActivityLabel(navigation: NavigationDestination) = DestinationLabel(navigation)

@Composable
fun ActivityIcon(navigation: NavigationDestination) = DestinationIcon(navigation)

// Clears the stored user and restarts from the splash screen; NEW_TASK because context is the
// application context.
@Composable
fun LogoutConfirmButton(prefs: SharedPreferences, context: Context, activity: Activity?) {
    // clear() removes every key in the preferences file, not only the user entry, and apply()
    // writes it to disk asynchronously. Finishing the activity removes it from the back stack, so
    // Back cannot return to it from the splash screen.
    Button(onClick = {
        prefs.edit().clear().apply()
        val intent = Intent(context, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        activity?.finish()
    }) { Text("YES") }
}
