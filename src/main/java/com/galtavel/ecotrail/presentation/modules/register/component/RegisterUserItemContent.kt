/*
 * Renders the registration form as one lazy-list item and turns its input into a call to
 * RegisterUserViewModel.registerUser. Every field reads and writes MutableState objects handed in
 * by the caller, so the caller owns the form's state and this class only draws it and updates it
 * from input handlers. Edits recompute error flags as they happen: name empty, email invalid,
 * password strength and password match. The Register button checks name, email, password,
 * confirmation and match in that order, and focuses the first failing field. The outcome comes
 * back through validateUserState: loading shows a spinner, a message shows a toast and navigates
 * up, and an error shows red text.
 */
package com.galtavel.ecotrail.presentation.modules.register.component

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.galtavel.ecotrail.data.domain.model.User
import com.galtavel.ecotrail.data.remote.EcoTrailAPI
import com.galtavel.ecotrail.presentation.modules.login_form.ValidateUserState
import com.galtavel.ecotrail.presentation.modules.login_form.component.ShowToastMessage
import com.galtavel.ecotrail.presentation.modules.register.viewModel.RegisterUserViewModel
import com.galtavel.ecotrail.presentation.ui.theme.ethono_botanic_dark_blue
import com.galtavel.ecotrail.presentation.ui.theme.displayAppHeader
import com.galtavel.ecotrail.utils.getFileNameWithExtension
import com.galtavel.ecotrail.utils.uriToFile
import java.io.File

/**
 * Holds no state of its own. Each MutableState parameter is read during composition and written by
 * the handlers below, so a write here recomposes the caller's screen. filteredOptions is a plain
 * List, so the State menu shows whatever list the caller passes; nothing here filters it. The
 * three FocusRequesters must be the ones attached to the fields below, since the validation paths
 * call requestFocus on them.
 */
class RegisterUserItemContent(
    private val context: Context,
    private val focusRequesterFullName: FocusRequester,
    private val focusRequesterEmailID: FocusRequester,
    private val focusRequesterPassword: FocusRequester,
    private val validPassword: MutableState<Boolean>,
    private val validateUserState: State<ValidateUserState>,
    private val navController: NavController,
    private val registerUserViewModel: RegisterUserViewModel,
    private val file: MutableState<File?>,
    private val fullName: MutableState<String>,
    private val isFullNameError: MutableState<Boolean>,
    private val dob: MutableState<String>,
    private val email: MutableState<String>,
    private val isEmailIDError: MutableState<Boolean>,
    private val address: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val textState: MutableState<TextFieldValue>,
    private val filteredOptions: List<String>,
    private val password: MutableState<String>,
    private val isPasswordMatching: MutableState<Boolean>,
    private val confirmPassword: MutableState<String>
) {
    /**
     * Declared as an operator extension on LazyItemScope, so it can only be called where that
     * receiver is in scope, such as inside an item block of a lazy list. It composes the header
     * and the form column, and all behaviour lives in the lambdas passed to the fields and the
     * button.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun LazyItemScope.invoke() {
        Column(
           verticalArrangement = Arrangement.Top
        ) {
            // The title is centred inside the outer Column, above the padded form column, and uses
            // the app's display font and dark blue colour.
            Text(
                text = "Eco-Trail",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                color = ethono_botanic_dark_blue,
                fontSize = 48.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = displayAppHeader
            )
            // The first positional value is start padding. That gives 16dp on start, end and
            // bottom and none on top, so the form sits right under the header.
            Column(
                modifier = Modifier
                    .padding(16.dp, top = 0.dp, bottom = 16.dp, end = 16.dp)
                    .fillMaxWidth(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Starts with no image. A picked URI is copied into a File and stored in file,
                // which the Register button later sends along.
                ProfileImageWithSelectIcon(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    img = null,
                    onImageSelected = { imageUri ->
                    imageUri?.let {

                        // The name passed to uriToFile is "temp" joined to the returned file name
                        // with no separator. If getFileNameWithExtension returns photo.jpg, the
                        // name passed is tempphoto.jpg.
                        file.value =
                            uriToFile(
                                context,
                                it,
                                "temp" + getFileNameWithExtension(it, context)
                            )
                        println("Selected image URI: ${file.value?.name}")
                    }
                })

                Text(
                    text = "Full Name",
                    color = MaterialTheme.colorScheme.onTertiary
                )
                // The error flag is recomputed from the new text on every edit, so typing A and
                // then deleting it sets isFullNameError back to true. The Done handler and the
                // Register button also set this flag and move focus here.
                OutlinedTextField(
                    value = fullName.value,
                    onValueChange = { newText ->
                        fullName.value = newText
                        isFullNameError.value = fullName.value.isEmpty()
                    },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .focusRequester(focusRequesterFullName),
                    label = { Text("Full Name") },
                    isError = isFullNameError.value,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onDone = {
                        if (fullName.value.isEmpty()) {
                            // An empty name on Done marks the field red and pulls focus back to
                            // it.
                            isFullNameError.value = true
                            focusRequesterFullName.requestFocus()
                        }
                    }),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onTertiary, // Text color when focused
                        unfocusedTextColor = MaterialTheme.colorScheme.onTertiary, // Text color when not focused
                        focusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer,
                        unfocusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                )

                Text(
                    text = "Date of Birth",
                    color = MaterialTheme.colorScheme.onTertiary
                )
                // dob is written only from this field's callback. The value sent at registration
                // is whatever that callback last stored, or the caller's initial value if it never
                // fired.
                ReadonlyTextField(
                    onValueChange = { newText -> dob.value = newText },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Date of Birth") }
                )
                // Runs during composition, so it logs the current dob on every recomposition of
                // this column, not only when the date changes.
                Log.i("MAIN", "GradualBackground: ${dob.value}")
                Text(
                    text = "Email Id",
                    color = MaterialTheme.colorScheme.onTertiary
                )
                // isEmailIDError is set to the inverse of EcoTrailAPI.isValidEmail on each
                // keystroke, so the field stays red while a partly typed address fails that check.
                OutlinedTextField(
                    value = email.value,
                    onValueChange = { newText ->
                        email.value = newText
                        isEmailIDError.value = !EcoTrailAPI.isValidEmail(
                            email.value
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .focusRequester(focusRequesterEmailID),
                    label = { Text("Email Id") },
                    isError = isEmailIDError.value,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onDone = {
                        if (fullName.value.isEmpty()) {
                            isFullNameError.value = true
                            focusRequesterFullName.requestFocus()
                        }
                    }),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onTertiary, // Text color when focused
                        unfocusedTextColor = MaterialTheme.colorScheme.onTertiary, // Text color when not focused
                        focusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer,
                        unfocusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer
                    ),
                    maxLines = 1
                )

                Text(
                    text = "Address",
                    color = MaterialTheme.colorScheme.onTertiary
                )
                // Address is free text with no validation and no error state. The 80dp height
                // leaves room for more than one line, and the value is sent exactly as typed.
                OutlinedTextField(
                    value = address.value,
                    onValueChange = { newText -> address.value = newText },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(80.dp),
                    label = { Text("Address") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onTertiary,
                        unfocusedTextColor = MaterialTheme.colorScheme.onTertiary,
                        focusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer,
                        unfocusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                )

                Text(
                    text = "State",
                    color = MaterialTheme.colorScheme.onTertiary
                )
                // The menu box, the text field and each menu item all share expanded, so any of
                // them can open or close the menu.
                ExposedDropdownMenuBox(
                    expanded = expanded.value,
                    onExpandedChange = { expanded.value = it },

                )
                {
                    // Every edit opens the menu. The field keeps a TextFieldValue and only its
                    // text is sent as the user's state, so text that matches no option is still
                    // accepted.
                    OutlinedTextField(
                        value = textState.value,
                        onValueChange = {
                            textState.value = it
                            expanded.value = true
                        },
                        modifier = Modifier
                            .menuAnchor()
                            .fillMaxWidth(),
                        label = { Text("State") }
                    )
                    ExposedDropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false }
                    ) {
                        // Choosing an option replaces the whole field value with a new
                        // TextFieldValue and closes the menu. That value's default selection puts
                        // the cursor at the start.
                        filteredOptions.forEach { option ->
                            DropdownMenuItem(
                                text = { Text(option) },
                                onClick = {
                                    textState.value = TextFieldValue(option)
                                    expanded.value = false
                                }
                            )
                        }
                    }
                }

                Text(
                    text = "Password",
                    color = MaterialTheme.colorScheme.onTertiary
                )
                // Each edit recomputes both strength and match. Match counts as true while the
                // confirmation is empty, so no mismatch shows before that field is used. Password
                // Abc1!xyz with an empty confirmation gives true; with confirmation Abc1!xy it
                // gives false.
                OutlinedTextField(
                    value = password.value,
                    onValueChange = { newPassword->
                        password.value = newPassword
                        validPassword.value = EcoTrailAPI.isValidPassword(
                            password.value
                        )
                        isPasswordMatching.value =
                            confirmPassword.value.isEmpty() ||
                                    newPassword == confirmPassword.value
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequesterPassword),
                    label = { Text("Password") },
                    isError = !isPasswordMatching.value &&
                            confirmPassword.value.isNotEmpty(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onDone = {
                        if (password.value.isEmpty()) {
                            // An empty password on Done clears validPassword, which brings up the
                            // strength hint below, and keeps focus on the field.
                            validPassword.value = false
                            focusRequesterPassword.requestFocus()
                        }
                    }),
                    visualTransformation = PasswordVisualTransformation(),
                    maxLines = 1,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onTertiary, // Text color when focused
                        unfocusedTextColor = MaterialTheme.colorScheme.onTertiary, // Text color when not focused
                        focusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer,
                        unfocusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                )
                // The hint follows validPassword alone, so it also shows whenever something else
                // clears that flag, such as the Done action on an empty password.
                if (!validPassword.value) {
                    Text(
                        text = "Password must be at least 8 characters long and contain at least one lowercase letter, one uppercase letter, one digit, and one special character.",
                        modifier = Modifier.padding(top = 8.dp),
                        color = MaterialTheme.colorScheme.error
                    )
                }

                Text(
                    text = "Confirm Password",
                    color = MaterialTheme.colorScheme.onTertiary
                )
                // Here the match is plain equality, with no exception for empty text. Clearing the
                // confirmation while a password is set makes isPasswordMatching false. This
                // field's border then turns red, but the message below stays hidden because it
                // also needs non-empty confirmation text.
                OutlinedTextField(
                    value = confirmPassword.value,
                    onValueChange = { newConfirmPassword ->
                        confirmPassword.value = newConfirmPassword
                        isPasswordMatching.value =
                            password.value == newConfirmPassword
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Confirm Password") },
                    isError = !isPasswordMatching.value,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done
                    ),
                    visualTransformation = PasswordVisualTransformation(),
                    maxLines = 1,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onTertiary, // Text color when focused
                        unfocusedTextColor = MaterialTheme.colorScheme.onTertiary, // Text color when not focused
                        focusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer,
                        unfocusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                )
                // Needs both a mismatch and some confirmation text, the same rule the password
                // field uses for its isError.
                if (!isPasswordMatching.value && confirmPassword.value.isNotEmpty()) {
                    Text(
                        text = "Passwords do not match",
                        modifier = Modifier.padding(0.dp, 4.dp, 0.dp, 0.dp),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // The Register button is disabled while the spinner shows.
                if (validateUserState.value.isLoading) {
                    // The child's own align modifier overrides the TopStart content alignment, so
                    // the spinner is centred across the full width.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
                // A non-empty message is treated as success. It shows a toast and pops back. This
                // branch runs in composition, so it runs again on each recomposition while the
                // message stays non-empty; the toast and the pop run once per message, in effects.
                if (validateUserState.value.message.isNotEmpty()) {
                    Log.i("message", "LoginComposeUI: ${validateUserState.value.message}")
                    ShowToastMessage(validateUserState.value.message)
                    LaunchedEffect(validateUserState.value.message) { navController.navigateUp() }
                }
                // Errors show inline and cause no navigation. The text stays for as long as
                // validateUserState carries it.
                if (validateUserState.value.error.isNotEmpty()) {
                    Log.i("message", "LoginComposeUI: ${validateUserState.value.error}")
                    Text(
                        text = validateUserState.value.error,
                        modifier = Modifier.padding(0.dp, 8.dp, 0.dp, 0.dp),
                        color = MaterialTheme.colorScheme.error
                    )
                }

                // Checks run in a fixed order and stop at the first failure: empty name, invalid
                // email, empty password, empty confirmation, then mismatch. registerUser is called
                // only when all of them pass. The match test reads the isPasswordMatching flag
                // kept up by the field handlers instead of comparing the strings again.
                Button(
                    onClick = {
                        if (fullName.value.isEmpty()) {
                            isFullNameError.value = true
                            focusRequesterFullName.requestFocus()
                        } else if (EcoTrailAPI.isValidEmail(email.value)) {

                            if (password.value.isNotEmpty()) {
                                if (confirmPassword.value.isNotEmpty()) {
                                    if (isPasswordMatching.value) {
                                        // Both branches build the same User. They differ only in
                                        // whether the picked file or null is passed as the last
                                        // argument.
                                        if (file.value != null) {
                                            // The User goes out with empty id, image and status.
                                            // The password travels as a separate argument, and
                                            // usertype is always "user" from this form.
                                            registerUserViewModel.registerUser(
                                                User(
                                                    address = address.value,
                                                    dob = dob.value,
                                                    emailId = email.value,
                                                    id = "",
                                                    image = "",
                                                    name = fullName.value,
                                                    state = textState.value.text,
                                                    status = "",
                                                    usertype = "user"
                                                ),
                                                password.value,
                                                file.value
                                            )
                                        } else {
                                            registerUserViewModel.registerUser(
                                                User(
                                                    address = address.value,
                                                    dob = dob.value,
                                                    emailId = email.value,
                                                    id = "",
                                                    image = "",
                                                    name = fullName.value,
                                                    state = textState.value.text,
                                                    status = "",
                                                    usertype = "user"
                                                ),
                                                password.value,
                                                null
                                            )//pass null file
                                        }
                                    } else {
                                        // A mismatch at this point marks the pair as not
                                        // matching, which keeps "Passwords do not match" shown.
                                        isPasswordMatching.value = false
                                    }
                                } else {
                                    // An empty confirmation sets the flag to false, which turns
                                    // the confirmation border red. The mismatch text stays hidden
                                    // because it needs non-empty confirmation.
                                    isPasswordMatching.value = false
                                }
                            } else {
                                // An empty password only moves focus. No flag is set, so this path
                                // shows no hint or error text.
                                focusRequesterPassword.requestFocus()
                            }
                        } else {
                            // Marks the email field red and focuses it. The name is already known
                            // to be non-empty at this point.
                            isEmailIDError.value = true
                            focusRequesterEmailID.requestFocus()
                        }
                    },
                    modifier = Modifier
                        .padding(0.dp, 6.dp, 0.dp, 16.dp)
                        .align(Alignment.CenterHorizontally),
                    enabled = !validateUserState.value.isLoading
                ) {
                    Text("Register")
                }
            }
        }
    }
}
