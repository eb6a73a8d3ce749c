package com.galtavel.ecotrail.presentation.modules.splash.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.galtavel.ecotrail.R
import com.galtavel.ecotrail.presentation.MainActivity2
import com.galtavel.ecotrail.presentation.modules.splash.viewModel.SplashViewModel

/**
 * Waits two seconds on the splash layout, then opens MainActivity2 and removes itself.
 */
class SplashScreenActivity : ComponentActivity() {
    private val splashViewModel: SplashViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())


    override fun onCreate(savedInstanceState: Bundle?) {
        // Install splash screen before calling super.onCreate()
        val splashScreen = installSplashScreen()
        // Keep the system splash visible while the view model reports it should be shown
        splashScreen.setKeepOnScreenCondition { splashViewModel.isSplashShow.value }

        super.onCreate(savedInstanceState)
        // This layout stays up for the two-second delay after the system splash is dismissed.
        setContentView(R.layout.splash)

        // Handler to delay navigation away from the splash screen
        handler.postDelayed({
            // Navigate to MainActivity2
            val intent = Intent(this, MainActivity2::class.java)
            startActivity(intent)
            // Calling finish() after startActivity means Back from MainActivity2 does not return
            // here.
            finish() // Close the splash screen
        }, 2000) // 2 seconds delay
    }

    // A splash that is left or recreated within the delay opens nothing; a recreated one posts anew.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
