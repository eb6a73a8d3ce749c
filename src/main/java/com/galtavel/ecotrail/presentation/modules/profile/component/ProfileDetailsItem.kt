/*
 * Renders one user's profile as a header, a replaceable picture, five read-only fields and the
 * status of the last picture upload. A picked picture goes to
 * RegisterUserViewModel.updateProfileImg. The screen then reads that view model's state to decide
 * whether to show a spinner, a toast or an error line. The private ProfileField builds each
 * caption-and-field pair.
 */
package com.galtavel.ecotrail.presentation.modules.profile.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtavel.ecotrail.data.domain.model.User
import com.galtavel.ecotrail.presentation.modules.login_form.component.ShowToastMessage
import com.galtavel.ecotrail.presentation.modules.register.component.ProfileImageWithSelectIcon
import com.galtavel.ecotrail.presentation.modules.register.viewModel.RegisterUserViewModel
import com.galtavel.ecotrail.presentation.ui.theme.displayAppHeader
import com.galtavel.ecotrail.presentation.ui.theme.ethono_botanic_dark_blue
import com.galtavel.ecotrail.utils.getFileNameWithExtension
import com.galtavel.ecotrail.utils.uriToFile

/**
 * The stored user's details, read-only, under their picture. Picking a new picture copies it
 * into the cache and sends it through RegisterUserViewModel.updateProfileImg; the result shows as
 * a spinner, a toast or an error line, as on the registration form.
 */
@Composable
fun ProfileDetailsItem(
    registerUserViewModel: RegisterUserViewModel,
    statesOfIndia: List<String>,
    user: User
) {
    // The application context is taken once here and captured by the picker callback below, where
    // uriToFile uses it to copy the picked image.
    val context = LocalContext.current.applicationContext
    // This holds the view model's state object, whose value is read afresh by each of the three
    // status checks further down.
    val state = registerUserViewModel.state
    // The stored state is shown under its name in the list when it is one of them.
    val userState = statesOfIndia.firstOrNull { it.equals(user.state, ignoreCase = true) } ?: user.state

    // The first positional argument is start, so all four sides get padding even though only three
    // are named.
    Column(
        modifier = Modifier
            .padding(16.dp, top = 0.dp, bottom = 16.dp, end = 16.dp)
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the header and the picture are centred, through their own align. Every other child
        // stays start-aligned by the Column.
        Text(
            text = "Eco-Trail",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = ethono_botanic_dark_blue,
            fontSize = 48.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayAppHeader
        )
        // The let ignores a null Uri, for example a dismissed picker, so no upload starts in that
        // case.
        ProfileImageWithSelectIcon(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            img = user.image,
            onImageSelected = { imageUri ->
                imageUri?.let {
                    // The cached copy is named "temp" followed by whatever
                    // getFileNameWithExtension returns. For example, "photo.jpg" gives
                    // "tempphoto.jpg". The whole User is passed along with the File.
                    registerUserViewModel.updateProfileImg(
                        user,
                        uriToFile(context, it, "temp" + getFileNameWithExtension(it, context))
                    )
                }
            }
        )

        // Each value is shown exactly as stored on User, with no formatting. Only State is matched
        // against the list first.
        ProfileField(title = "Full Name", value = user.name)
        ProfileField(title = "Date of Birth", value = user.dob)
        ProfileField(title = "Email Id", value = user.emailId)
        ProfileField(title = "Address", value = user.address)
        // If the list holds "Kerala" and the stored value is "kerala", the field shows "Kerala". A
        // value that matches no entry is shown as stored.
        ProfileField(title = "State", value = userState)

        // The three status checks are independent, so a spinner, a toast and an error line can all
        // appear together if the state carries all three.
        if (state.value.isLoading) {
            // The Box spans the full width, so align(Center) puts the spinner mid-row. The
            // TopStart contentAlignment only affects children that do not set their own align.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
        if (state.value.message.isNotEmpty()) {
            // Nothing in this composable clears message, so this call is made on every
            // recomposition while the message stays non-empty.
            ShowToastMessage(state.value.message)
        }
        if (state.value.error.isNotEmpty()) {
            // The error appears below the fields in the theme's error colour, with 8dp of space
            // above it.
            Text(
                text = state.value.error,
                modifier = Modifier.padding(0.dp, 8.dp, 0.dp, 0.dp),
                color = MaterialTheme.colorScheme.error
            )
        }
    }
}

/**
 * A caption over a read-only field, coloured like the registration form's fields.
 */
@Composable
private fun ProfileField(title: String, value: String) {
    // The caption and the field are emitted as two siblings straight into the caller's Column, so
    // they stack without a wrapper of their own.
    Text(
        text = title,
        modifier = Modifier.padding(top = 8.dp),
        color = MaterialTheme.colorScheme.onTertiary
    )
    // onValueChange does nothing and readOnly is set, so the field only displays value, and typing
    // cannot change it.
    OutlinedTextField(
        value = value,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth(1f),
        readOnly = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.onTertiary,
            unfocusedTextColor = MaterialTheme.colorScheme.onTertiary,
            focusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer,
            unfocusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer
        )
    )
}
