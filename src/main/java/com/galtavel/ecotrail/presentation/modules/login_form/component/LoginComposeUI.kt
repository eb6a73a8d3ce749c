/*
 * Renders the sign-in screen as a Compose function: a gradient-backed scrolling column with a
 * title, email and password fields, and Sign In and Sign Up buttons. The field text and the
 * validity flag for each field live in remembered local state. Loading, success message and error
 * are read from the view model's state on each composition. Sign In builds a ValidateUser from the
 * fields and passes it to validateUserViewModel.validateUser only after local checks pass, while
 * Sign Up navigates to the registration route. ShowToastMessage shows a resulting message once for
 * each distinct text.
 */
package com.galtavel.ecotrail.presentation.modules.login_form.component

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.galtavel.ecotrail.data.remote.EcoTrailAPI
import com.galtavel.ecotrail.data.remote.dto.ValidateUser
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.modules.login_form.viewModel.ValidateUserViewModel
import com.galtavel.ecotrail.presentation.ui.theme.displayAppHeader
import com.galtavel.ecotrail.presentation.ui.theme.ethono_botanic_about_card
import com.galtavel.ecotrail.presentation.ui.theme.ethono_botanic_dark_blue
import com.galtavel.ecotrail.presentation.ui.theme.ethono_botanic_sky_blue
import com.galtavel.ecotrail.presentation.ui.theme.onPrimaryContainerLight
import com.galtavel.ecotrail.presentation.ui.theme.secondaryLight
import kotlinx.coroutines.launch

/**
 * When called without arguments, navController is a controller created here rather than the
 * caller's, so navigateUp and navigate below act on that new controller. The view model is
 * supplied by Hilt.
 */
@Composable
fun LoginComposeUI(
    modifier: Modifier = Modifier,
    navController: NavController=rememberNavController(),
    validateUserViewModel: ValidateUserViewModel=hiltViewModel()
){
    // The whole state object is captured once, but isLoading, message and error are each read from
    // state.value where they are used below.
    val state=validateUserViewModel.state
    // The gradient lists the about-card colour twice and then sky blue, so the stops fall at 0,
    // 0.5 and 1. The top half is solid about-card colour and the lower half fades to sky blue.
    Box(
        modifier = modifier
            .fillMaxSize()
            .fillMaxHeight()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        ethono_botanic_about_card,
                        ethono_botanic_about_card,
                        ethono_botanic_sky_blue
                    )
                )
            ),
        contentAlignment = androidx.compose.ui.Alignment.TopStart
    ) {

        // A single item holds the whole form, so the form scrolls as one block when it is taller
        // than the screen, for example when the long password error is showing.
        LazyColumn {
            item {
                Column() {

                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp)
                            .fillMaxWidth(1f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top

                    ) {

                        Text(
                            text = "Eco-Trail",
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
                            color = ethono_botanic_dark_blue,
                            fontSize = 48.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = displayAppHeader
                        )


                    }
                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                            .fillMaxWidth(1f)
                    ) {


                        // A fixed 100 dp gap separates the title from the fields; it does not
                        // adapt to screen height.
                        Spacer(
                            modifier = Modifier
                                .height(100.dp)
                        )
                        Text(
                            text = "Email Id",
                            color = MaterialTheme.colorScheme.onTertiary
                        )
                        // remember keeps the typed text across recompositions. It is local to this
                        // composable and is not stored in the view model.
                        var email by remember { mutableStateOf("") }
                        // Starts as true, so no error shows before the user types. Each keystroke
                        // then recomputes it from EcoTrailAPI.isValidEmail.
                        var validEmail by remember { mutableStateOf(true) }
                        // onValueChange assigns email first and then validates email, so the check
                        // sees the new text and not the previous one.
                        OutlinedTextField(
                            value = email,
                            onValueChange = {
                                email = it
                                validEmail = EcoTrailAPI.isValidEmail(email)
                            },
                            modifier = Modifier.fillMaxWidth(1f),

                            label = {

                                Text(text = "Enter Email Id")
                            },
                            singleLine = true,
                            colors = TextFieldDefaults.colors(
                                focusedTextColor = MaterialTheme.colorScheme.onTertiary,
                                unfocusedTextColor = MaterialTheme.colorScheme.onTertiary,
                                focusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer,
                                unfocusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer,
                            )
                        )
                        // validEmail can become false in two ways: by typing, or by pressing Sign
                        // In with an email that fails isValidEmail.
                        if (!validEmail) {
                            Text(
                                text = "Please enter email id",
                                color = MaterialTheme.colorScheme.error,
                                modifier = Modifier.padding(top = 8.dp)
                            )
                        }
                        Text(text = "Password", modifier = Modifier.padding(top = 8.dp),
                            color = MaterialTheme.colorScheme.onTertiary)

                        // The password is held as plain text in state.
                        // PasswordVisualTransformation below only masks how it is displayed.
                        var password by remember { mutableStateOf("") }
                        // Like validEmail, this starts as true so that no error appears on an
                        // untouched field.
                        var validPassword by remember { mutableStateOf(true) }
                        OutlinedTextField(
                            value = password,
                            onValueChange = {
                                password = it
                                validPassword = EcoTrailAPI.isValidPassword(password)
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = {
                                Text(text = "Enter Password")
                            },
                            visualTransformation = PasswordVisualTransformation(),
                            singleLine = false,
                            maxLines = 1,
                            colors = TextFieldDefaults.colors(
                                focusedTextColor = MaterialTheme.colorScheme.onTertiary,
                                unfocusedTextColor = MaterialTheme.colorScheme.onTertiary,
                                focusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer,
                                unfocusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer,
                            )
                        )
                        // validPassword is set false by typing text that fails isValidPassword, or
                        // by pressing Sign In with a blank password.
                        if (!validPassword) {
                            Text(
                                text = "Password must be at least 8 characters long and contain at least one lowercase letter, one uppercase letter, one digit, and one special character.",
                                color = MaterialTheme.colorScheme.error,
                                modifier = Modifier.padding(top = 8.dp)
                            )
                        }
                        // The spinner depends only on isLoading. Both buttons stay enabled while
                        // it shows, so Sign In can be pressed again.
                        if (state.value.isLoading) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = androidx.compose.ui.Alignment.TopStart
                            ) {
                                // Inside the TopStart Box, align(Alignment.Center) on the
                                // indicator overrides the Box alignment and centres it
                                // horizontally.
                                CircularProgressIndicator(
                                    modifier = Modifier.align(Alignment.Center)
                                )
                            }
                        }
                        // A non-empty message is taken as a successful sign-in: it is logged,
                        // shown as a toast, and the screen pops itself off the back stack. This
                        // check runs on every recomposition while the message stays set, but the
                        // toast and the pop run once for each message, in effects.
                        if(state.value.message.isNotEmpty()){
                            // The log call is not inside an effect, so it repeats on every
                            // recomposition while the message is set.
                            Log.i("message", "LoginComposeUI: ${state.value.message}")
                            ShowToastMessage(message = state.value.message)
                            // The effect is keyed on the message text, so repeating the same text
                            // does not navigate again while this branch stays composed. If the
                            // message goes empty and returns, the branch re-enters composition and
                            // the effect runs again.
                            LaunchedEffect(state.value.message) { navController.navigateUp() }
                        }

                        // This is independent of the message branch, so a non-empty error and a
                        // non-empty message can both be displayed at once.
                        if (state.value.error.isNotEmpty()) {
                            Text(
                                text = state.value.error,
                                color = MaterialTheme.colorScheme.error,
                                modifier = Modifier.padding(top = 8.dp)
                            )
                        }
                        // The email is checked before the password. With an email that fails
                        // isValidEmail and a blank password, this press flips only validEmail, so
                        // only the email error appears.
                        Button(
                            onClick = {
                                if (EcoTrailAPI.isValidEmail(email)) {
                                    // This is only a blank check. A password that failed
                                    // isValidPassword while typing is still submitted if it is not
                                    // blank.
                                    if (password.isNotBlank()) {
                                        // The request is built from the field values as they are
                                        // at the moment of the click.
                                        val validateUser = ValidateUser(
                                            email = email,
                                            password = password
                                        )
                                        // Nothing is returned here. The screen reacts only to what
                                        // state.value holds on later compositions.
                                        validateUserViewModel.validateUser(validateUser = validateUser)
                                    } else {
                                        // The Sign In path never sets validPassword back to true.
                                        // Only the next keystroke in the password field recomputes
                                        // it.
                                        validPassword = false
                                    }
                                } else {
                                    validEmail = false
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 6.dp)
                                .align(androidx.compose.ui.Alignment.CenterHorizontally),
                            colors = ButtonColors(
                                containerColor = ethono_botanic_sky_blue,
                                contentColor = ethono_botanic_dark_blue,
                                disabledContainerColor = secondaryLight,
                                disabledContentColor = onPrimaryContainerLight
                            ),
                            content = {
                                Text(
                                    text = "Sign In"
                                )
                            }
                        )
                        // Pushes the registration route onto the back stack. The typed email and
                        // password are not passed along.
                        Button(
                            onClick = {
                                navController.navigate(route = EcoNavGraph.RegisterUserComposeUI.route)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 6.dp)
                                .align(androidx.compose.ui.Alignment.CenterHorizontally),
                            colors = ButtonColors(
                                containerColor = ethono_botanic_sky_blue,
                                contentColor = ethono_botanic_dark_blue,
                                disabledContainerColor = secondaryLight,
                                disabledContentColor = onPrimaryContainerLight
                            ),
                            content = {
                                Text(
                                    text = "Sign Up"
                                )
                            }
                        )

                    }
                }
            }
        }
    }
}

/**
 * Shows a short toast once for each distinct message while this composable stays in composition.
 */
@Composable
fun ShowToastMessage(message: String) {
    // Toast.makeText needs a Context, which is taken from the composition here.
    val context = LocalContext.current
    // The scope is tied to this composable's place in composition, not to the LaunchedEffect
    // below.
    val scope = rememberCoroutineScope()
    // Keyed on message, so recomposing with the same text does not show the toast again, while a
    // new text does.
    LaunchedEffect(key1 = message) {
        // The launched job belongs to the remembered scope, not to the effect. It is cancelled
        // when ShowToastMessage leaves composition, not when the key changes.
        scope.launch {
            // LENGTH_SHORT is used, and the toast is shown without any check for whether a
            // previous toast is still visible.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
