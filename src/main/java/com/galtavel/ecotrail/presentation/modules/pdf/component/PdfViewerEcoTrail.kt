/*
 * Shows a titled PDF viewer driven by the view model's download state: a progress screen while
 * loading, the downloaded file's pages once a file name is set, and a failure message when an
 * error is set. The file is looked up by that name in the app cache directory and turned into a
 * file URI. A keyed effect then converts the URI into page bitmaps, which feed a zoomable page
 * list.
 */
package com.galtavel.ecotrail.presentation.modules.pdf.component

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.galtavel.ecotrail.data.domain.model.ActivitiesTodo
import com.galtavel.ecotrail.presentation.modules.activites_todo.activity.LoadingScreen
import com.galtavel.ecotrail.presentation.modules.activites_todo.activity.ZoomableAsyncImageForPdf
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.SubHeading
import com.galtavel.ecotrail.presentation.modules.pdf.viewModel.PDFViewViewModel
import com.galtavel.ecotrail.utils.PDFBitmapConverter
import java.io.File

@Composable
fun PdfViewerEcoTrail(
    modifier: Modifier = Modifier,
    activitiesData: ActivitiesTodo = ActivitiesTodo("", "", ""),
    pdfViewViewModel: PDFViewViewModel = hiltViewModel()
) {

    val state = pdfViewViewModel.state
    Column(
        modifier = modifier.padding(start = 16.dp, end = 16.dp)
    ) {

        SubHeading(activitiesData.title, true)

        // Loading, content and error are checked separately, so more than one of them can show at
        // the same time.
        if (state.value.isLoading) {
            LoadingScreen(state.value.progress)
        }

        if (state.value.fileNameAfterDownload.isNotEmpty()) {
            val context = LocalContext.current
            val pdfBitmapConverter = remember {
                PDFBitmapConverter(context)
            }
            val pdfUri = remember { mutableStateOf<Uri?>(null) }
            val renderedPages = remember { mutableStateOf<List<Bitmap>>(emptyList()) }
            // Conversion reruns only when the URI changes; until it finishes, the page list stays
            // empty.
            LaunchedEffect(pdfUri.value) {
                pdfUri.value?.let { uri ->
                    renderedPages.value = pdfBitmapConverter.pdfToBitmaps(uri)
                }
            }

            // This assignment runs on every recomposition, but Uri compares by its string, so the
            // same file name does not restart the effect.
            pdfUri.value = Uri.fromFile(File(context.cacheDir, state.value.fileNameAfterDownload))

            if (pdfUri.value != null) {
                Log.i("ActivitiesTodo", "PdfViewerEcoTrail: parsing pdf file")


                ZoomableAsyncImageForPdf(
                    renderedPages.value, modifier = Modifier
                        .fillMaxWidth()
                )

            } else {
                Text(text = "No pdf file found")
            }
        }
        // The error check does not depend on the file-name branch above.
        if (state.value.error.isNotEmpty()) {
            Text(text = "Failed to download file")
        }

    }
}
