/*
 * Builds the upload screen where a user types a post description, attaches up to a capped number
 * of images and sends both to CreatePostViewModel.uploadPost. The text, the two enabled flags and
 * the image list are local Compose state. The list is held with rememberSaveable, so switching
 * between the portrait column and the landscape row keeps the selection. The photo pickers append
 * to that list, each thumbnail's remove icon deletes by position, and each new success message
 * from the view model clears both the text and the list. A separate picker based on GET_CONTENT,
 * made of a button, a launcher and an intent builder, hands the picked URIs to a caller's
 * callback.
 */
package com.galtavel.ecotrail.presentation.modules.contribute.component

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import com.galtavel.ecotrail.presentation.modules.contribute.viewModel.CreatePostViewModel
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.SubHeading
import com.galtavel.ecotrail.presentation.modules.login_form.component.ShowToastMessage
import com.galtavel.ecotrail.utils.images.NetworkImage

/**
 * Renders the post form and wires its pickers and buttons to one shared selectedImages list, which
 * is capped at maxSelectionCount. The view model supplies the loading, error and message state,
 * and it receives the upload.
 */
@Composable()
internal fun ContributeComposeUI(
    modifier: Modifier = Modifier,
    maxSelectionCount: Int = 10, // Maximum number of media items a user can select
    createPostViewModel: CreatePostViewModel = hiltViewModel(),
) {
    // Orientation is read from the current configuration, so rotating the device recomposes this
    // screen into the other layout branch below.
    val currentOrientation = LocalConfiguration.current.orientation
    val isPortrait = currentOrientation == Configuration.ORIENTATION_PORTRAIT
    // Reading state.value here subscribes this composable to the view model's state, so a change
    // in isLoading, error or message recomposes the form.
    val state = createPostViewModel.state.value
    Column(modifier = modifier.padding(start = 16.dp, end = 16.dp)) {
        SubHeading("Upload")
        // The application context, not the activity, is what uploadPost receives when Post is
        // pressed.
        val context = LocalContext.current.applicationContext
        val userInput = remember { mutableStateOf("") }
        // Turns true once the text has at least two characters; it gates Post directly and Images
        // indirectly.
        val enableButton = remember { mutableStateOf(false) }
        val enableImageButton = remember { mutableStateOf(false) }
        // Entries are nullable Uri values; only non-null ones are uploaded, and null ones are
        // drawn as Uri.EMPTY by the thumbnail.
        val selectedImages = rememberSaveable { mutableStateOf(listOf<Uri?>()) }

        // The Images button follows the Post button's state, except that it is disabled when
        // exactly maxSelectionCount images are selected. The loading branch below can also turn it
        // off later in the same composition.
        enableImageButton.value =
            if (selectedImages.value.size == maxSelectionCount && enableButton.value) false else enableButton.value

        // Used when exactly one slot is left. PickVisualMedia returns null on cancel, and
        // listOfNotNull turns that into no change. distinct drops an image that is already
        // selected, and take keeps the cap; with 9 of 10 selected, a new pick gives 10, and a
        // repeated pick stays at 9.
        val singlePhotoPickerLauncher =
            rememberLauncherForActivityResult(
                contract = ActivityResultContracts.PickVisualMedia(),
                onResult = {
                    selectedImages.value = (selectedImages.value + listOfNotNull(it)).distinct().take(maxSelectionCount)
                },
            )

        // Recomputed on every composition from the current list size; for example, a cap of 10
        // with 7 images selected gives 3.
        val remainingSlots = maxSelectionCount - selectedImages.value.size
        // The multi-picker result is merged the same way as a single pick: appended,
        // de-duplicated, then cut to maxSelectionCount, so a provider returning more than asked
        // still cannot exceed the cap.
        val multiplePhotoPickerLauncher =
            rememberLauncherForActivityResult(
                contract =
                    ActivityResultContracts.PickMultipleVisualMedia(
                        maxItems =
                            if (remainingSlots > 1) {
                                remainingSlots
                            } else {
                                // PickMultipleVisualMedia requires maxItems above 1, so 2 is used
                                // when 0 or 1 slots remain. In those cases the Images button is
                                // disabled or launches the single picker instead.
                                2
                            },
                    ),
                onResult = {
                    selectedImages.value = (selectedImages.value + it).distinct().take(maxSelectionCount)
                },
            )
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
               // Portrait stacks the text field, thumbnails, status and buttons vertically; the
               // else branch puts text and images side by side.
               if (isPortrait) {
                   Column(
                       modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                   ) {
                       // The Post flag is recalculated on each keystroke; "a" leaves it off and
                       // "ab" turns it on.
                       OutlinedTextField(
                           value = userInput.value,
                           onValueChange = {
                               userInput.value = it
                               enableButton.value = it.length > 1
                           },
                           modifier = Modifier
                               .fillMaxWidth()
                               .height(160.dp)
                       )
                       if (selectedImages.value.isNotEmpty()) {
                           // Three fixed columns, with the height limited to 55% of the space
                           // available so the buttons stay reachable with many thumbnails.
                           LazyVerticalGrid(
                               modifier = Modifier
                                   .fillMaxHeight(0.55f),
                               columns = GridCells.Fixed(3),
                               contentPadding = PaddingValues(
                                   start = 0.dp, top = 16.dp, end = 0.dp, bottom = 8.dp
                               ),
                               verticalArrangement = spacedBy(16.dp),
                               horizontalArrangement = spacedBy(16.dp)
                           ) {
                               itemsIndexed(
                                   items = selectedImages.value,
                               ) { index, item ->
                                   ContributeImageSelectionUI(
                                       index = index,
                                       uri = item,
                                   ) {
                                       // Removal works on a copy and then assigns a new list, so
                                       // the state holder sees a new value and recomposes. The
                                       // index is the item's position in the list that was
                                       // composed.
                                       selectedImages.value = selectedImages.value.toMutableList().apply {
                                           removeAt(index)
                                       }
                                   }
                               }
                           }
                       }
                       if (state.isLoading) {
                           Row(
                               horizontalArrangement = Arrangement.Start,
                               verticalAlignment = Alignment.Top,
                           ) {
                               // Assigned during composition, this overrides the earlier derived
                               // value, so Images stays disabled while an upload runs.
                               enableImageButton.value = false
                               CircularProgressIndicator()
                           }
                       }
                       if (state.error.isNotEmpty()) {
                           Text(
                               text = state.error,
                               modifier = Modifier
                                   .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                               color = MaterialTheme.colorScheme.error,
                           )
                       }
                       // The text and the selection are cleared once for each new message, so a
                       // next post can be typed and picked while it stays set; the toast is shown.
                       if (state.message.isNotEmpty()) {
                           LaunchedEffect(state.message) {
                               userInput.value = ""
                               selectedImages.value = emptyList()
                           }
                           ShowToastMessage(
                               message = state.message,
                           )
                       }
                       Row(
                           modifier = Modifier.fillMaxWidth(),
                           horizontalArrangement = Arrangement.End,
                           verticalAlignment = Alignment.Top
                       ) {
                           // With more than one free slot the multi-picker opens, limited to the
                           // free count. With exactly one slot the single picker opens. Both
                           // request images only.
                           Button(
                               modifier = Modifier
                                   .padding(
                                       start = 0.dp, top = 8.dp, end = 0.dp, bottom = 12.dp
                                   ),
                               enabled = enableImageButton.value,
                               onClick = {
                                   if (remainingSlots > 1) {
                                       // Launch the photo picker and let the user choose multiple images.
                                       multiplePhotoPickerLauncher.launch(
                                           input = PickVisualMediaRequest(
                                               ActivityResultContracts.PickVisualMedia.ImageOnly
                                           ),
                                       )
                                   } else {
                                       singlePhotoPickerLauncher.launch(
                                           input = PickVisualMediaRequest(
                                               ActivityResultContracts.PickVisualMedia.ImageOnly
                                           )
                                       )
                                   }
                               },
                           ) {
                               Text(text = "Images")
                           }
                           // Sends the current text and the non-null selected URIs; the button is
                           // enabled only while the text is longer than one character.
                           Button(
                               modifier = Modifier
                                   .padding(
                                       start = 8.dp, top = 8.dp, end = 0.dp, bottom = 12.dp
                                   ),
                               enabled = enableButton.value,
                               onClick = {
                                   createPostViewModel.uploadPost(
                                       description = userInput.value,
                                       filesList = selectedImages.value.filterNotNull(),
                                       context = context,
                                   )
                               },
                           ) {
                               Text("Post")
                           }
                       }
                   }
               } else {
                   // Landscape layout: the text field takes half the width, and the right half
                   // holds the thumbnails, status and buttons.
                   Row(
                       modifier = Modifier
                           .padding(
                               start = 16.dp,
                               top = 16.dp,
                               end = 16.dp,
                               bottom = 16.dp
                           ),
                       horizontalArrangement = Arrangement.Start,
                       verticalAlignment = Alignment.Top
                   ) {
                       OutlinedTextField(
                           value = userInput.value,
                           onValueChange = {
                               userInput.value = it
                               enableButton.value = it.length > 1
                           },
                           modifier = Modifier
                               .fillMaxHeight()
                               .fillMaxWidth(0.5f)
                       )
                       // Fills the remaining width and the full height so that weight(1f) below
                       // can divide the vertical space.
                       Column(modifier = Modifier
                           .fillMaxWidth()
                           .fillMaxHeight(1.0f)
                       ) {
                           if (selectedImages.value.isNotEmpty()) {
                               // weight(1f) lets the grid take all the height left above the
                               // status and buttons.
                               LazyVerticalGrid(
                                   modifier = Modifier
                                       .padding(start = 16.dp)
                                       .weight(1.0f),
                                   columns = GridCells.Fixed(3),
                                   contentPadding = PaddingValues(
                                       start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp
                                   ),
                                   verticalArrangement = spacedBy(16.dp),
                                   horizontalArrangement = spacedBy(16.dp)
                               ) {
                                   itemsIndexed(
                                       items = selectedImages.value,
                                   ) { index, item ->
                                       ContributeImageSelectionUI(
                                           index = index,
                                           uri = item,
                                       ) {
                                           selectedImages.value = selectedImages.value.toMutableList().apply {
                                               removeAt(index)
                                           }
                                       }
                                   }
                               }
                           } else {
                               // Without images, this spacer takes the same weighted space, so the
                               // buttons stay at the bottom instead of jumping up.
                               Spacer(modifier = Modifier
                                   .weight(1.0f)
                               )
                           }
                           // The same upload progress, error and result as in portrait.
                           if (state.isLoading) {
                               // As in portrait, the Images button is forced off while loading.
                               enableImageButton.value = false
                               CircularProgressIndicator()
                           }
                           if (state.error.isNotEmpty()) {
                               Text(
                                   text = state.error,
                                   modifier = Modifier.padding(top = 8.dp),
                                   color = MaterialTheme.colorScheme.error,
                               )
                           }
                           if (state.message.isNotEmpty()) {
                               // The same once-per-message reset of text and selection as in
                               // portrait.
                               LaunchedEffect(state.message) {
                                   userInput.value = ""
                                   selectedImages.value = emptyList()
                               }
                               ShowToastMessage(message = state.message)
                           }
                           // Centred under the thumbnails, unlike the end-aligned row in portrait.
                           Row(
                               modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                               horizontalArrangement = Arrangement.Center,
                               verticalAlignment = Alignment.Top
                           ) {
                               Button(
                                   modifier = Modifier
                                       .padding(
                                           start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp
                                       ),
                                   enabled = enableImageButton.value,
                                   onClick = {
                                       if (remainingSlots > 1) {
                                           // Launch the photo picker and let the user choose multiple images.
                                           multiplePhotoPickerLauncher.launch(
                                               input = PickVisualMediaRequest(
                                                   ActivityResultContracts.PickVisualMedia.ImageOnly
                                               ),
                                           )
                                       } else {
                                           singlePhotoPickerLauncher.launch(
                                               input = PickVisualMediaRequest(
                                                   ActivityResultContracts.PickVisualMedia.ImageOnly
                                               )
                                           )
                                       }
                                   },
                               ) {
                                   Text(text = "Images")
                               }
                               Button(
                                   modifier = Modifier
                                       .padding(
                                           start = 8.dp, top = 8.dp, end = 0.dp, bottom = 0.dp
                                       ),
                                   enabled = enableButton.value,
                                   onClick = {
                                       createPostViewModel.uploadPost(
                                           description = userInput.value,
                                           filesList = selectedImages.value.filterNotNull(),
                                           context = context,
                                       )
                                   },
                               ) {
                                   Text("Post")
                               }
                           }
                       }
                   }
               }
            }
        }
    }
}

/**
 * Shows one selected image as a 120 dp cropped card with a cancel icon over its top-right corner.
 * Tapping the icon reports this item's index back through onRemove.
 */
@Composable
internal fun ContributeImageSelectionUI(
    index: Int,
    uri: Uri? = "".toUri(),
    contentDescription: String? = "",
    modifier: Modifier = Modifier,
    onRemove: (Int) -> Unit
) {
    Box {
        Card() {
            // The modifier parameter is applied to the image inside the card, not to the outer
            // Box. A null uri is drawn as Uri.EMPTY.
            NetworkImage(
                modifier = modifier
                    .fillMaxWidth()
                    .height(120.dp),
                url = uri ?: Uri.EMPTY,
                contentDescription = contentDescription,
                contentScale = ContentScale.Crop,
            )
        }
        // Listed after the card, so the Box draws the icon on top of it. Clipping to a circle
        // before clickable gives the touch target and its press indication a round shape.
        Icon(
            imageVector = Icons.Outlined.Cancel,
            contentDescription = "Remove image",
            modifier = Modifier
                .align(alignment = Alignment.TopEnd)
                .padding(8.dp)
                .size(24.dp)
                .clip(CircleShape)
                .clickable {
                    // Reports the position, not the URI, so the caller must remove by the same
                    // index it passed in.
                    onRemove(index)
                }
        )
    }
}

/**
 * A single half-width button that opens the system content picker for images with multi-select
 * allowed; the chosen URIs go to onImagesPicked.
 */
@Composable
fun MultiImagePicker(onImagesPicked: (List<Uri>) -> Unit) {
    val context = LocalContext.current
    // The launcher is remembered across recompositions, so the callback receives the results of
    // the picker this button started.
    val launcher = rememberImagePickerLauncher(onImagesPicked)

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Button(
            modifier = Modifier.fillMaxWidth(0.5f),
            onClick = {
                launcher.launch(pickImagesIntent())
            }
        ) {
            Text("Pick Images")
        }
    }
}

/**
 * Wraps StartActivityForResult so that a GET_CONTENT result becomes a list of URIs. Nothing is
 * delivered when the picker is cancelled or returns any other result code.
 */
@Composable
fun rememberImagePickerLauncher(
    onResult: (List<Uri>) -> Unit
): ManagedActivityResultLauncher<Intent, ActivityResult> {
    val context = LocalContext.current
    return rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val urisList = mutableListOf<Uri>()
            val data = result.data
            // When several items are returned they come in clipData; a single pick may come only
            // as data, which the else branch handles.
            val clipData = data?.clipData
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    // Items without a URI are skipped, so the list can be shorter than itemCount.
                    clipData.getItemAt(i)?.uri?.let { urisList.add(it) }
                }
            } else result.data?.data?.let { urisList.add(it) }
            // On RESULT_OK with neither clipData nor data, the callback still runs, with an empty
            // list.
            onResult(urisList)
        }
    }
}

/**
 * Builds the intent that MultiImagePicker passes to rememberImagePickerLauncher.
 */
fun pickImagesIntent(): Intent {
    return Intent(Intent.ACTION_GET_CONTENT).apply {
        type = "image/*"
        // Allows the content provider to return several images, which arrive in clipData and are
        // read by the launcher's loop.
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }
}
