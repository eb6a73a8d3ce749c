/*
 * Builds a registration screen in Jetpack Compose. RegisterUserComposeUI keeps the form's values
 * and error flags in remembered holders and passes them, with the view model and nav controller,
 * to RegisterUserItemContent, which is drawn as one item of a scrolling list over a gradient.
 * ProfileImageWithSelectIcon shows a round avatar, loaded from the server or chosen in the system
 * photo picker, and reports each pick through a callback. ReadonlyTextField is a date-of-birth
 * field that cannot be typed into: a tap opens a bottom sheet holding ShowDatePicker, and Save
 * copies the last reported day into the field and to the caller.
 */
package com.galtavel.ecotrail.presentation.modules.register.component

import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Button
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.galtavel.ecotrail.R
import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.presentation.modules.register.viewModel.RegisterUserViewModel
import com.galtavel.ecotrail.presentation.ui.theme.ethono_botanic_about_card
import com.galtavel.ecotrail.presentation.ui.theme.ethono_botanic_sky_blue
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Every holder below is created with remember, so it survives recomposition but not recreation of
 * the activity. Each is a MutableState that RegisterUserItemContent can both read and write.
 */
@Composable
fun RegisterUserComposeUI(modifier: Modifier = Modifier, navController: NavController = rememberNavController(), registerUserViewModel: RegisterUserViewModel = hiltViewModel()) {
    // Read once per composition and passed through unchanged, so the form sees whatever state
    // object the view model exposes at that moment.
    val state = registerUserViewModel.state
    val statesOfIndia = listOf(
        "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chhattisgarh", "Goa", "Gujarat",
        "Haryana", "Himachal Pradesh", "Jharkhand", "Karnataka", "Kerala", "Madhya Pradesh",
        "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Odisha", "Punjab", "Rajasthan",
        "Sikkim", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal",
        "Andaman and Nicobar Islands", "Chandigarh", "Dadra and Nagar Haveli and Daman and Diu",
        "Lakshadweep", "Delhi", "Puducherry", "Ladakh", "Jammu & Kashmir"
    )
    // The application context holds no reference to the activity, so keeping it in the form's
    // state cannot keep a destroyed activity alive.
    val context = LocalContext.current.applicationContext
    // Shared with the state dropdown through RegisterUserItemContent; it starts closed.
    val expanded = remember { mutableStateOf(false) }
    val textState = remember {
        mutableStateOf(
            TextFieldValue()
        )
    }
    // Recomputed on every recomposition by a case-insensitive substring match, so empty text
    // matches all 36 names. Typing "uttar" leaves Uttar Pradesh and Uttarakhand, and "pradesh"
    // leaves five entries.
    val filteredOptions =
        statesOfIndia.filter { it.contains(textState.value.text, ignoreCase = true) }
    val fullName = remember {
        mutableStateOf(
            ""
        )
    }
    // The error flag and focus requester of each field are passed along together, so the form can
    // both mark a bad field and move focus to it.
    val isFullNameError = remember { mutableStateOf(false) }
    val focusRequesterFullName = remember { FocusRequester() }

    val isEmailIDError = remember { mutableStateOf(false) }
    val focusRequesterEmailID = remember { FocusRequester() }

    val focusRequesterPassword = remember { FocusRequester() }
    val dob = remember {
        mutableStateOf("")
    }
    val address = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember {
        mutableStateOf("")
    }
    var validPassword = remember { mutableStateOf(true) }
    // Starts null, so the form begins with no image file attached.
    val file = remember { mutableStateOf<File?>(null) }
    val isPasswordMatching = remember { mutableStateOf(true) }

    // The three colours are spread evenly at 0, 0.5 and 1. Because the first two are the same, the
    // top half is solid and the blend to sky blue happens only in the lower half.
    Box(
        modifier = modifier
            .fillMaxSize()
            .fillMaxHeight()
            .background(
                Brush.verticalGradient(
                    listOf(
                        ethono_botanic_about_card,
                        ethono_botanic_about_card,
                        ethono_botanic_sky_blue
                    )
                )
            ),
    ) {
        // The form is a single item, so the list scrolls it as one block. Focusing a field can
        // then bring it on screen without the list recycling any part of the form.
        LazyColumn(
            modifier = Modifier
                .padding(16.dp, 0.dp, 16.dp)
                .fillMaxWidth(1f)
        ) {
            item {
                // The full form (avatar included) reads and writes the state declared above.
                with(
                    RegisterUserItemContent(
                        context, focusRequesterFullName, focusRequesterEmailID,
                        focusRequesterPassword, validPassword, state, navController,
                        registerUserViewModel, file, fullName, isFullNameError, dob, email,
                        isEmailIDError, address, expanded, textState, filteredOptions, password,
                        isPasswordMatching, confirmPassword
                    )
                ) {
                    // A new RegisterUserItemContent is built each time this item recomposes, so it
                    // always receives the current holders and the current filtered list.
                    invoke()
                }
            }
        }

    }
}


/**
 * The picked Uri is stored here for display and also sent to onImageSelected; turning it into a
 * file or uploading it is left to the caller.
 */
@Composable
fun ProfileImageWithSelectIcon(
    modifier: Modifier,
    onImageSelected: (Uri?) -> Unit,
    img: String?,
) {
    val borderWidth = 4.dp
    // The gradient begins and ends on the same colour, so the sweep shows no seam where it meets
    // itself around the circle. remember builds the brush only once.
    val rainbowColorsBrush = remember {
        Brush.sweepGradient(
            listOf(
                Color(0xFF9575CD),
                Color(0xFFBA68C8),
                Color(0xFFE57373),
                Color(0xFFFFB74D),
                Color(0xFFFFF176),
                Color(0xFFAED581),
                Color(0xFF4DD0E1),
                Color(0xFF9575CD)
            )
        )
    }
    // img only sets the starting value, joined onto the server's uploads path. Because there is no
    // key, later changes to img are ignored once a value is saved. A Uri is Parcelable, so
    // rememberSaveable keeps the choice across recreation.
    var selectedImage by rememberSaveable {
        mutableStateOf(
            if (img != null) Uri.parse("${SERVER_URL}uploads/" + img) else null
        )
    }
    // If the picker is cancelled it returns null. That clears the shown image back to the logo and
    // passes null to the caller.
    val singlePhotoPickerLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickVisualMedia(),
            onResult = {
                selectedImage = it
                onImageSelected(it)
            }
        )
    Box(modifier = modifier) {
        // The logo is used both when nothing is selected and as the placeholder while Coil loads
        // the URI. CircleCropTransformation crops the loaded bitmap, and clip(CircleShape) also
        // rounds the logo.
        Image(
            painter = selectedImage?.let { imageUri ->
                rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(
                        data = imageUri
                    )
                        .placeholder(R.drawable.galtavel_logo1)
                        .transformations(CircleCropTransformation())
                        .build()
                )
            } ?: painterResource(R.drawable.galtavel_logo1),
            contentDescription = stringResource(R.string.app_name),
            modifier =
            Modifier
                .size(150.dp)
                .padding(borderWidth)
                .clip(CircleShape)
                .border(BorderStroke(borderWidth, rainbowColorsBrush), CircleShape),
            contentScale = ContentScale.Fit
        )
        // Aligned to the bottom-right corner of the Box, so the icon overlaps the avatar's edge
        // instead of sitting below it.
        Icon(
            Icons.Filled.AddPhotoAlternate,
            contentDescription = "Select image",
            modifier =
            Modifier
                .padding(10.dp)
                .align(Alignment.BottomEnd)
                .size(32.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = .6f))
                .border(BorderStroke(2.dp, rainbowColorsBrush), CircleShape)
                .padding(4.dp)
                .clickable {
                    // ImageOnly limits the system picker to still images, so videos can never
                    // reach onImageSelected.
                    singlePhotoPickerLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                },
            tint = Color.Black
        )
    }
}


/**
 * enabled and the text colours change only how the field looks. The transparent overlay still
 * takes taps and opens the sheet in every case.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReadonlyTextField(
    onValueChange: (String) -> Unit = {},
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit = { Text(text = "Date Of Birth") },
    enabled: Boolean = true
) {
    // Controls whether ModalBottomSheet is composed at all. It is set to false only after the hide
    // animation ends, or when the sheet is dismissed.
    var showBottomSheet by remember { mutableStateOf(false) }

    // The field shows the date last saved, the one callers received through onValueChange; a date
    // picked in the sheet waits in picked until Save, and dismissing the sheet drops it.
    var dob by remember { mutableStateOf("") }
    var picked by remember { mutableStateOf("") }

    Box {

        // The empty onValueChange drops keyboard input, so the text shown can change only through
        // the Save button below.
        OutlinedTextField(
            value = dob,
            onValueChange = {},
            modifier = modifier,
            enabled = enabled,
            label = label,
            colors = TextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onTertiary,
                unfocusedTextColor = MaterialTheme.colorScheme.onTertiary,
                disabledTextColor = MaterialTheme.colorScheme.onTertiary,
                focusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer,
                unfocusedContainerColor = MaterialTheme.colorScheme.onTertiaryContainer,
                disabledContainerColor = MaterialTheme.colorScheme.tertiaryContainer
            )
        )


        // Declared after the field, so it is drawn on top of it and receives every tap first,
        // covering exactly the field's size.
        Box(modifier = Modifier
            .matchParentSize()
            .clickable { showBottomSheet = true }


        )
    }

    // Bottom sheet implementation
    val sheetState = rememberModalBottomSheetState()
    // Save needs a coroutine scope because sheetState.hide() suspends until the slide-out
    // animation finishes.
    val scope = rememberCoroutineScope()

    if (showBottomSheet) {
        // Every time the sheet opens, ShowDatePicker enters composition again with a new state.
        // Its preselected day is reported at once, so picked is replaced even if the user changes
        // nothing.
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet = false },
            sheetState = sheetState

        ) {
            // Only updates picked; nothing leaves this composable until Save.
            ShowDatePicker(onDateSelected = { selectedDate ->
                Log.i("REG", "ReadonlyTextField: $selectedDate")
                picked = selectedDate
            })
            // The value is committed and sent to the caller before the animation starts, so the
            // caller gets the date even if the hide is interrupted.
            Button(onClick = {
                scope.launch {
                    dob = picked
                    onValueChange(dob)
                    sheetState.hide()
                }.invokeOnCompletion {
                    // If hide() was cancelled, the sheet may still be visible, so it stays
                    // composed. Removing it earlier would cut the slide-out animation short.
                    if (!sheetState.isVisible) {
                        showBottomSheet = false
                    }
                }
            },
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.End)
            ) {
                Text(text = "Save")
            }
        }
    }
}
/**
 * A stand-alone sheet with only a Save button. Its flag starts true, so the sheet opens on first
 * composition, and Save closes it without returning any value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showBottomSheet(){
    // Bottom Sheet Implementation
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    var showBottomSheet by remember { mutableStateOf(true) }

    if (showBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet = false },
            sheetState = sheetState,
            dragHandle = { BottomSheetDefaults.DragHandle() }
        ) {
            Button(onClick = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        showBottomSheet = false
                    }
                }
            }) {
                Text(text = "Save")
            }
        }
    }
}

/**
 * The Calendar is shifted twice, so the two bounds lie 15 and 114 years before this moment, a
 * window of 99 years. The user who turns 15 today can pick their birthday, but anyone born a day
 * later cannot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowDatePicker(onDateSelected: (String) -> Unit = {}) {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.YEAR, -15)
    val latestSelectableDate = calendar.timeInMillis
    calendar.add(Calendar.YEAR, -99)
    val earliestSelectableDate = calendar.timeInMillis

    // The latest allowed day is preselected, so the picker opens on the youngest allowed birth
    // date instead of an empty selection.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = latestSelectableDate,
        selectableDates = object : SelectableDates {
            // Called by the picker for each day it draws; days outside the range are shown but
            // cannot be chosen.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                return utcTimeMillis in earliestSelectableDate..latestSelectableDate
            }

            override fun isSelectableYear(year: Int): Boolean {
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                val earliestSelectableYear = currentYear - 114
                // The years of the selectable days: from currentYear - 114 up to currentYear - 15.
                return year <= currentYear - 15 && year >= earliestSelectableYear
            }
        }
    )

    // The Column takes 80% of the sheet's height, and the DatePicker fills that space, leaving
    // room for the Save button below.
    Column(
        Modifier
            .padding(top = 8.dp)
            .fillMaxHeight(0.8f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DatePicker(
            state = datePickerState,
            modifier = Modifier
                .padding(8.dp)
                .fillMaxHeight(),
            title = { Text(text = "Select date") },
            headline = {
                DatePickerDefaults.DatePickerHeadline(
                    selectedDateMillis = datePickerState.selectedDateMillis,
                    displayMode = datePickerState.displayMode,
                    dateFormatter = DatePickerDefaults.dateFormatter(selectedDateSkeleton = "dd-MMM-yyyy"),
                    modifier = Modifier.padding(start = 8.dp)
                )
            },
        )
        // This effect runs once for each selected date, so onDateSelected fires when the
        // selection changes, and as soon as the picker appears because a date is preselected.
        LaunchedEffect(datePickerState.selectedDateMillis) {
            // selectedDateMillis is null only when nothing is selected; nothing is reported then,
            // so the caller's last value stays as it was.
            datePickerState.selectedDateMillis?.let { selectedDate ->
                // Convert millis to DD-MM-YYYY
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = selectedDate
                // Numeric month here, unlike the "dd-MMM-yyyy" headline; this string is what
                // callers receive. The picker's days are UTC midnights, so they are read in UTC.
                val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                // Without UTC, in a time zone west of Greenwich, the UTC midnight of a day would
                // be formatted as the evening before. The string would then be one day earlier
                // than the day shown in the headline.
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val formattedDate = dateFormat.format(calendar.time)
                onDateSelected(formattedDate)
            }
        }


    }
}
