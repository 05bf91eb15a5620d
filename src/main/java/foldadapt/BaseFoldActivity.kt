package foldadapt

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens, for phones and foldables alike.
 */
open class BaseFoldActivity : AppCompatActivity()
