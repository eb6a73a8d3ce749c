/*
 * Shows the home videos loaded by a view model, with an error message while the state has one and
 * shimmer placeholders while loading. The loaded list puts the first video full width, with the
 * rest in a horizontal slider below it. Each video starts as a thumbnail with a play icon, and
 * tapping the icon swaps in a network player that starts at once. When the video ends, the
 * player's state listener turns the item back into its thumbnail. Video and thumbnail addresses
 * both join SERVER_URL, "uploads/" and the stored file name.
 */
package com.galtavel.ecotrail.utils.video

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PlayCircleFilled
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.HomeVideos
import com.galtavel.ecotrail.presentation.modules.home.viewModel.HomeVideoViewModel
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.shimmerEffect
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily
import com.galtavel.ecotrail.utils.images.NetworkImage
import io.sanghun.compose.video.RepeatMode
import io.sanghun.compose.video.VideoPlayer
import io.sanghun.compose.video.controller.VideoPlayerControllerConfig
import io.sanghun.compose.video.uri.VideoPlayerMediaItem

/**
 * Renders every item except index 0 in a row spaced 16dp apart, so a list of four gives three
 * cards (indices 1 to 3) and a list of one gives an empty row; EcoVideoPlayer renders index 0
 * itself.
 */
@Composable
fun VideoSliderPopularPlaces(
  homeVideosList: List<HomeVideos> =
    listOf(
      HomeVideos("", "", "", "", ""),
      HomeVideos("", "", "", "", ""),
      HomeVideos("", "", "", "", "")
    )
) {
  LazyRow(
    modifier = Modifier
      .fillMaxSize()
      .padding(top = 16.dp),
    horizontalArrangement = Arrangement.spacedBy(16.dp),
  ) {
    itemsIndexed(homeVideosList) { index, homeVideo ->
      // The first video is already shown above the slider
      if (index != 0) {
        // Each card keeps its own playing flag, so several slider videos can be open at once.
        ShowVideoAndThumbnail(homeVideo)
      }
    }
  }
}

/**
 * The three checks are independent ifs, not else branches, so an error, the placeholders and the
 * videos can all show together if the state sets more than one.
 */
@Composable
fun EcoVideoPlayer(viewModel: HomeVideoViewModel = hiltViewModel()) {
  val state = viewModel.state.value
  if (state.error.isNotBlank()) {
    Text(
      text = state.error,
      modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
      color = MaterialTheme.colorScheme.error,
      textAlign = TextAlign.Center
    )
  }
  // The placeholder mirrors the loaded layout: a 160dp-tall hero box with a centred play icon,
  // then a row of shimmer squares.
  if (state.isLoading) {
    Column {
      Box(
        modifier = Modifier
          .clip(RoundedCornerShape(8.dp))
          .height(160.dp),
        contentAlignment = Alignment.TopStart
      ) {
        Box(modifier = Modifier.fillMaxSize().shimmerEffect())
        Icon(
          imageVector = Icons.Outlined.PlayCircleFilled,
          contentDescription = "Play button",
          modifier = Modifier.size(48.dp).align(Alignment.Center),
          tint = MaterialTheme.colorScheme.onPrimary
        )
      }
      LazyRow(
        modifier = Modifier.padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
      ) {
        // Always five squares, whatever number of videos later arrives.
        items(5) {
          Box(
            modifier = Modifier
              .size(160.dp)
              .clip(RoundedCornerShape(8.dp))
              .shimmerEffect()
          )
        }
      }
    }
  }
  if (state.homeVideos.isNotEmpty()) {
    Column(
      modifier = Modifier.padding(top = 8.dp)
    ) {
      // Only index 0 acts, so this draws the first video; the isNotEmpty check above means the
      // list has at least one item here.
      state.homeVideos.forEachIndexed { index, homeVideo ->
        if (index == 0) {
          ShowVideoAndThumbnail(homeVideo) //Play first one
        }
      }
      // The full list, not a tail: the slider skips index 0 itself, so dropping the first item
      // here as well would hide a second video.
      VideoSliderPopularPlaces(state.homeVideos)
    }
  }
}

/**
 * Switches between thumbnail and player through isPlaying, which turns true only on a tap and back
 * to false only when playback ends. rememberSaveable keeps the flag across configuration changes.
 */
@Composable
internal fun ShowVideoAndThumbnail(
  homeVideo: HomeVideos,
  showVideoNameOnThumbnail: Boolean = true
) {
  var isPlaying by rememberSaveable { mutableStateOf(false) }
  // The parts are joined with no separator, so any slash before "uploads/" has to come from
  // SERVER_URL; the list is rebuilt on each recomposition.
  val mediaItem = listOf(
    VideoPlayerMediaItem.NetworkMediaItem(
      url = "${SERVER_URL}uploads/" + homeVideo.videoURL,
    )
  )

  when (isPlaying) {
    false -> {
      ThumbnailView(showVideoNameOnThumbnail = showVideoNameOnThumbnail,
        header = homeVideo.videoName,
        thumbnailUrl =
        "${SERVER_URL}uploads/" + homeVideo.thumbnail,
        onClick = { isPlaying = true })
    }

    true -> {
      // With autoPlay on, one tap on the thumbnail both shows the player and starts the video.
      VideoPlayer(
        modifier = Modifier
          .fillMaxSize()
          .height(160.dp)
          .clip(RoundedCornerShape(8.dp)),
        mediaItems = mediaItem,
        handleLifecycle = false,
        autoPlay = true,
        usePlayerController = true,
        controllerConfig = VideoPlayerControllerConfig.Default.copy(
          showSubtitleButton = true,
          showForwardIncrementButton = true,
          showBackwardIncrementButton = true,
          showBackTrackButton = true,
          showNextTrackButton = true,
          showRepeatModeButton = true,
          showFullScreenButton = true
        ),
        repeatMode = RepeatMode.NONE,
        onCurrentTimeChanged = {
          Log.e("CurrentTime", it.toString())
        },
        enablePip = false,
        handleAudioFocus = false,
        playerInstance = {
          Log.e("VOLUME", volume.toString())
          addAnalyticsListener(
            object : AnalyticsListener {
              // Return to the thumbnail once the video has finished
              override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
                // Pausing or buffering keeps the player on screen; only the ended state resets the
                // flag, and the next recomposition swaps the player out for the thumbnail.
                if (state == Player.STATE_ENDED) {
                  isPlaying = false
                }
              }
            }
          )
        }
      )
    }
  }
}

/**
 * Stacks three layers in one 160dp box: the cropped image filling it, an optional name badge at
 * the top left and a centred play icon. Only the icon reacts to taps, not the image.
 */
@Composable
private fun ThumbnailView(
  showVideoNameOnThumbnail: Boolean = true,
  header: String = "Hello",
  thumbnailUrl: String = "",
  onClick: () -> Unit = {}
) {
  // Runs on every recomposition, not once per thumbnail.
  Log.i("ThumbnailView", "ThumbnailView: $thumbnailUrl")
  Box(
    modifier = Modifier
      .height(160.dp)
      .clip(RoundedCornerShape(8.dp)),
    contentAlignment = Alignment.TopStart
  ) {

    NetworkImage(
      modifier = Modifier.fillMaxSize(),
      url = thumbnailUrl,
      contentDescription = "Play Video",
      contentScale = ContentScale.Crop
    )

    // The first padding offsets the badge from the corner, the background at 0.7 alpha draws the
    // pill, and the last padding spaces the text inside it.
    if (showVideoNameOnThumbnail) {
      Text(
        text = header,
        modifier = Modifier
          .padding(start = 8.dp, top = 8.dp)
          .background(
            color = MaterialTheme.colorScheme.inversePrimary.copy(0.7f),
            shape = RoundedCornerShape(8.dp)
          )
          .clip(RoundedCornerShape(8.dp))
          .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 14.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = displayFontFamily
      )
    }


    PlayIcon(
      modifier = Modifier.align(Alignment.Center),
      onClick = onClick
    )
  }
}

/**
 * A 48dp play icon whose tap area is only the icon's own size, because clickable follows the size
 * modifier.
 */
@Composable
fun PlayIcon(
  modifier: Modifier = Modifier,
  onClick: () -> Unit = {}
) {
  Icon(
    imageVector = Icons.Outlined.PlayCircleFilled,
    contentDescription = "Play button",
    modifier = modifier
      .size(48.dp)
      .clickable(onClick = onClick),
    tint = MaterialTheme.colorScheme.onPrimary
  )
}
