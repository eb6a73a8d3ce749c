package com.galtavel.ecotrail.presentation.modules.profile.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.galtavel.ecotrail.data.domain.model.User
import com.galtavel.ecotrail.presentation.modules.register.viewModel.RegisterUserViewModel
import com.galtavel.ecotrail.presentation.modules.splash.activity.SplashScreenActivity
import com.galtavel.ecotrail.presentation.ui.theme.ethono_botanic_about_card
import com.galtavel.ecotrail.presentation.ui.theme.ethono_botanic_sky_blue
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The sample user default lets this render with no arguments. User takes its fields by position,
 * so the argument order matters.
 */
@Composable
fun ProfileComposeUI(
    modifier: Modifier = Modifier,
    user: User = User(
        "Asha",
        "23-10-2000",
        "asha@mail.example",
        "",
        "",
        "Ravi Verma",
        "Bihar",
        "1",
        "user"
    ),
) {
    GradualBackgroundProfile(modifier, user)
}


/**
 * By default, the ViewModel comes from Hilt and is scoped to the nearest ViewModelStoreOwner.
 * Callers can pass their own instance instead.
 */
@Composable
fun GradualBackgroundProfile(
    modifier: Modifier = Modifier,
    user: User,
    registerUserViewModel: RegisterUserViewModel = hiltViewModel()
) {
    // This holds 36 names, passed in this order to ProfileDetailsItem. The list is not remembered,
    // so it is rebuilt on every recomposition.
    var statesOfIndia = listOf<String>(
        "Andhra Pradesh",
        "Arunachal Pradesh",
        "Assam",
        "Bihar",
        "Chhattisgarh",
        "Goa",
        "Gujarat",
        "Haryana",
        "Himachal Pradesh",
        "Jharkhand",
        "Karnataka",
        "Kerala",
        "Madhya Pradesh",
        "Maharashtra",
        "Manipur",
        "Meghalaya",
        "Mizoram",
        "Nagaland",
        "Odisha",
        "Punjab",
        "Rajasthan",
        "Sikkim",
        "Tamil Nadu",
        "Telangana",
        "Tripura",
        "Uttar Pradesh",
        "Uttarakhand",
        "West Bengal",
        "Andaman and Nicobar Islands",
        "Chandigarh",
        "Dadra and Nagar Haveli and Daman and Diu",
        "Lakshadweep",
        "Delhi",
        "Puducherry",
        "Ladakh",
        "Jammu & Kashmir"
    )

    // Three colours are spread evenly, so the first two stops are at 0 and 0.5. The top half stays
    // a solid card colour, and only the bottom half blends to sky blue.
    Box(
        modifier = modifier
            .fillMaxSize()
            .fillMaxHeight()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        ethono_botanic_about_card,
                        ethono_botanic_about_card,
                        ethono_botanic_sky_blue
                    ),
                    tileMode = TileMode.Clamp
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // A single item inside a LazyColumn makes the whole profile block scroll vertically.
        LazyColumn {
            item {
                ProfileDetailsItem(registerUserViewModel, statesOfIndia, user)
            }
        }
    }


}


@Composable
fun LogoutScreen(modifier: Modifier,sharedPreferences: SharedPreferences) {
    val context = LocalContext.current
    // This is null when the context is not an Activity. In that case the new task still starts,
    // but nothing is finished.
    val activity = context as? Activity  // Cast to Activity

    var showDialog by remember { mutableStateOf(false) }

    Button(
        onClick = { showDialog = true },
        modifier = modifier
    ) {
    }

    if (showDialog) {
        // Preferences are cleared before the splash activity starts. apply() updates the in-memory
        // values at once and writes to disk in the background. NEW_TASK allows starting from a
        // non-Activity context.
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                Button(onClick = {
                    // Handle logout logic here
                    sharedPreferences.edit().clear().apply()
                    val intent = Intent(context, SplashScreenActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    activity?.finish()
                    showDialog = false
                }) {
                }
            },
            dismissButton = {
                Button(onClick = { showDialog = false }) {
                }
            },
            title = {
            },
            text = {
            }
        )
    }


}

@Composable
fun StateDropdownMenu() {
    var expanded by remember { mutableStateOf(false) }
    var selectedState by remember { mutableStateOf("") }

    // List of Indian states for demonstration purposes
    val states = listOf("Andhra Pradesh", "Goa", "Gujarat", "Karnataka", "Maharashtra")
}

@Preview(showBackground = true)
@Composable
fun PreviewStateDropdownMenu() {
    StateDropdownMenu()
}





@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReadonlyTextField(
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Controls the visibility of the date picker dialog
    var showDialog by remember { mutableStateOf(false) }
    // Stores the date last confirmed, the one the caller received
    var dob by remember { mutableStateOf("") }
    // Stores the date picked in the dialog until it is confirmed
    var picked by remember { mutableStateOf("") }

    Box {
        // OutlinedTextField to display the selected date
        OutlinedTextField(
            value = dob, // Display the selected date
            onValueChange = {}, // No-op since the field is readonly
            modifier = modifier,
            label = label
        )
        // Invisible Box to handle click events and show the date picker dialog
        Box(
            modifier = Modifier
                .matchParentSize()
                .alpha(0f) // Make the overlay fully transparent
                .clickable { showDialog = true }) // Trigger showing the dialog on click

    }

    // Confirmation dialog for saving the selected date
    if (showDialog) {
        // The picker reports its initial selection as soon as it composes. Confirming without
        // touching it therefore sends the date fifteen years ago, not an empty string. Dismissing
        // skips onValueChange and leaves the field on the date last confirmed.
        AlertDialog(onDismissRequest = { showDialog = false }, // Close the dialog on dismiss
            confirmButton = {
                TextButton(onClick = {
                    dob = picked
                    onValueChange(dob)
                    showDialog = false
                }) {} // Close the dialog and trigger the callback
            }, modifier = Modifier
                .clipToBounds() // Clip bounds to prevent layout overflow
                .fillMaxHeight(1f), text = {
                // Show the date picker
                ShowDatePicker(context, onDateSelected = { selectedDate ->
                    // Update the selected date
                    Log.i("REG", "ReadonlyTextField: $selectedDate")

                    picked = selectedDate
                });
            })
    }

}



/**
 * A Composable function that displays a date picker and invokes a callback whenever a date is selected.
 *
 * @param context The current context.
 * @param onDateSelected A lambda function that is invoked with the selected date in the format "dd-MM-yyyy".
 *
 * This function leverages the Material Design 3 DatePicker and limits selection to dates between
 * 114 and 15 years ago. The callback is invoked once for each date selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowDatePicker(
    context: Context = LocalContext.current,
    onDateSelected: (String) -> Unit = {}
) {
    Column(
        modifier = Modifier.padding(top = 8.dp)
    ) {
        // Initialize calendar instance for date calculations
        val calendar = Calendar.getInstance()

        // Calculate the upper limit for selectable dates (fifteen years ago from today)
        calendar.add(Calendar.YEAR, -15)
        // The calendar is shifted back fifteen years here, so this value is the instant fifteen
        // years before now, keeping the current time of day.
        val latestSelectableDate = calendar.timeInMillis

        // Calculate the lower limit for selectable dates (99 years before the upper limit)
        calendar.add(Calendar.YEAR, -99)
        // The calendar already sits fifteen years back, so a further 99 years puts this value 114
        // years before now (15 + 99).
        val earliestSelectableDate = calendar.timeInMillis

        // State to hold the currently selected date, initialized to the upper limit
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = latestSelectableDate,
            selectableDates = object : SelectableDates {
                // Validate individual date selection within the range
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    // Both ends are inclusive, so a day is selectable only if its UTC millis fall
                    // within the 114-to-15-year window.
                    return utcTimeMillis in earliestSelectableDate..latestSelectableDate
                }

                // Validate year selection within the range
                override fun isSelectableYear(year: Int): Boolean {
                    // The clock is read on every call. If the current year is Y, years Y-114
                    // through Y-15 are offered, the years of the selectable days. The day-level
                    // check above still limits which dates inside those years can be picked.
                    return year <= Calendar.getInstance().get(Calendar.YEAR) - 15 &&
                            year >= Calendar.getInstance().get(Calendar.YEAR) - 114
                }
            }
        )

        // Material 3 DatePicker Composable
        DatePicker(
            state = datePickerState,
            modifier = Modifier.padding(8.dp),
            headline = {
                DatePickerDefaults.DatePickerHeadline(
                    selectedDateMillis = datePickerState.selectedDateMillis,
                    displayMode = datePickerState.displayMode,
                    dateFormatter = DatePickerDefaults.dateFormatter(
                        selectedDateSkeleton = "dd-MMM-yyyy"
                    ),
                    modifier = Modifier.padding(8.dp),
                )
            },
        )

        // If the user has selected a date, format it and send back. This runs in an effect, once
        // each time the selection changes, not on every recomposition. Callers should just store
        // the value.
        LaunchedEffect(datePickerState.selectedDateMillis) {
            if (datePickerState.selectedDateMillis != null) {
                val selectedDate = Calendar.getInstance()
                selectedDate.timeInMillis = datePickerState.selectedDateMillis!!
                // Format the date as dd-MM-yyyy, in UTC, where the picker's days are midnights
                val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val dateText = dateFormat.format(selectedDate.time)
                onDateSelected(dateText)
            }
        }
    }
}
