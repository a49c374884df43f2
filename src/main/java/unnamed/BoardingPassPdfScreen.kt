/*
 * Shows a PDF file as swipeable page images with a page counter and an optional close button. The
 * screen keeps the renderer, page count, loading flag and error text in remembered state. loadPdf
 * opens the file and fills that state through its success or error callback. While loading, a
 * spinner shows; after that, either the error text or the pager shows, and each pager page renders
 * its own bitmap from the shared renderer. A failed open both shows a string resource and sends an
 * analytics transaction through logError.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

@Composable
public fun BoardingPassPdfScreen(
    file: File?,
    analyticsManager: AnalyticsManager? = null,
    adobeAnalyticsGlobalDataProvider: AdobeAnalyticsDataProvider? = null,
    onClose: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Holds the open renderer, which owns the file descriptor; the dispose effect below closes it
    // when the screen leaves composition.
    val renderer = remember { mutableStateOf<PdfRenderer?>(null) }
    val pageCount = remember { mutableStateOf(0) }
    val isLoading = remember { mutableStateOf(true) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    
    // Keyed on file, so the load runs again when a different File is passed; loadPdf does its work
    // synchronously inside this effect.
    LaunchedEffect(file) {
        loadPdf(
            file = file,
            context = context,
            analyticsManager = analyticsManager,
            adobeAnalyticsGlobalDataProvider = adobeAnalyticsGlobalDataProvider,
            onSuccess = { r, count ->
                renderer.value = r
                pageCount.value = count
                isLoading.value = false
                errorMessage.value = null
            },
            onError = { message ->
                errorMessage.value = message
                isLoading.value = false
            },
        )
    }
    
    // Keyed on Unit, so this runs once, when the composable leaves composition, and closes
    // whichever renderer is held at that moment.
    DisposableEffect(Unit) {
        onDispose {
            renderer.value?.close()
        }
    }
    
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        // Branch order matters: loading wins over error, and error wins over content. If loading
        // ends with zero pages, no branch matches and only the close button shows.
        when {
            isLoading.value -> {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Black,
                )
            }
            errorMessage.value != null -> {
                Text(
                    text = errorMessage.value ?: "Unknown error",
                    color = Color.Black,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(16.dp),
                )
            }
            // The page-count check keeps an empty document out of the pager, and the null check
            // covers the !! below.
            renderer.value != null && pageCount.value > 0 -> {
                renderPdfPager(
                    renderer = renderer.value!!,
                    pageCount = pageCount.value,
                )
            }
        }
        
        // Only show close button if onClose is provided
        if (onClose != null) {
            closeButton(
                onClose = onClose,
                modifier = Modifier.align(Alignment.TopEnd),
            )
        }
    }
}

private fun loadPdf(
    file: File?,
    context: Context,
    analyticsManager: AnalyticsManager?,
    adobeAnalyticsGlobalDataProvider: AdobeAnalyticsDataProvider?,
    onSuccess: (PdfRenderer, Int) -> Unit,
    onError: (String) -> Unit,
) {
    // A null or missing file is reported without trying to open it; the error callback also clears
    // the loading flag.
    if (file == null || !file.exists()) {
        onError(context.getString(R.string.boarding_pass_error_message))
        logError(analyticsManager, adobeAnalyticsGlobalDataProvider)
        return
    }
    
    try {
        val parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // If PdfRenderer construction throws, the descriptor is closed here before rethrowing,
        // because no renderer exists yet to own it; the outer catch handles only IOException.
        val pdfRenderer = try {
            PdfRenderer(parcelFileDescriptor)
        } catch (e: Exception) {
            parcelFileDescriptor.close()
            throw e
        }
        // The page count is read once here, so the pager size stays fixed for this renderer.
        onSuccess(pdfRenderer, pdfRenderer.pageCount)
    } catch (e: IOException) {
        Logger.e("Error: %s", e.message)
        onError(context.getString(R.string.boarding_pass_error_message))
        logError(analyticsManager, adobeAnalyticsGlobalDataProvider)
    }
}

@Composable
private fun renderPdfPager(
    renderer: PdfRenderer,
    pageCount: Int,
) {
    val pagerState = rememberPagerState(pageCount = { pageCount })
    
    // The indicator text below adds one to the zero-based current page, so the first of three
    // pages reads "Page 1 of 3".
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the pager the height left after the indicator text.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) { page ->
            renderPdfPage(renderer = renderer, pageIndex = page)
        }
        
        // Page indicator
        Text(
            text = "Page ${pagerState.currentPage + 1} of $pageCount",
            color = Color.Black,
            fontSize = 14.sp,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(16.dp),
        )
    }
}

@Composable
private fun renderPdfPage(
    renderer: PdfRenderer,
    pageIndex: Int,
) {
    // Each page composable keeps its own bitmap, which starts null so a spinner shows until
    // rendering finishes.
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    
    LaunchedEffect(pageIndex) {
        try {
            // use closes the page after rendering; PdfRenderer allows only one open page at a
            // time, so an unclosed page would make the next openPage fail.
            renderer.openPage(pageIndex).use { page ->
                // Render at twice the page resolution
                val scale = 2
                // The bitmap is twice the page size in points: a 612 by 792 page gives 1224 by
                // 1584 pixels, which is about 7.8 MB at four bytes per pixel.
                val createdBitmap = Bitmap.createBitmap(
                    page.width * scale,
                    page.height * scale,
                    Bitmap.Config.ARGB_8888,
                )
                // Null clip and transform draw the whole page over the full bitmap.
                page.render(createdBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmap.value = createdBitmap
            }
        } catch (e: IllegalStateException) {
            Logger.w("Error loading PDF: ${e.message}")
        } catch (e: IllegalArgumentException) {
            Logger.w("Error loading PDF: ${e.message}")
        }
    }
    
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // ContentScale.Fit keeps the page's aspect ratio inside the available box.
        if (bitmap.value != null) {
            Image(
                bitmap = bitmap.value!!.asImageBitmap(),
                contentDescription = "PDF Page ${pageIndex + 1}",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        } else {
            CircularProgressIndicator(color = Color.Black)
        }
    }
}

@Composable
private fun closeButton(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier carries the top-end alignment, and 8dp padding is added on top of it.
    IconButton(
        onClick = onClose,
        modifier = modifier.padding(8.dp),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "Close",
            tint = Color.Black,
        )
    }
}

/**
 * Sends one transaction under the boarding-pass section with the error-viewing screen state.
 * Nothing is sent when analyticsManager is null, and the attributes are null when the provider is
 * null.
 */
private fun logError(
    analyticsManager: AnalyticsManager?,
    adobeAnalyticsGlobalDataProvider: AdobeAnalyticsDataProvider?,
) {
    analyticsManager?.logTransaction(
        AppSection.BOARDING_PASS.appSection,
        Screen.ERROR_VIEWING_BOARDING_PASS.screenState,
        null,
        adobeAnalyticsGlobalDataProvider?.attributes,
    )
}
