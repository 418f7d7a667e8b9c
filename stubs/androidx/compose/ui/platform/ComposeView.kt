// Stand-in for Compose UI's Android ComposeView, which desktop Compose lacks: an Android view that
// composes its content headless in an ImageComposeScene at the view's size, with LocalContext and
// LocalConfiguration from its context. It renders frames after a layout, a touch or a state change,
// hands its touch events to the composition and writes what it shows to a PNG.
package androidx.compose.ui.platform

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.Density
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import java.io.File

/**
 * Frames advance a virtual clock by 16 ms each, not real time, unlike Android's ComposeView, which
 * follows the display's frames.
 */
private const val FRAME_NANOS = 16_000_000L
private const val MAX_FRAMES_A_SETTLE = 120

class ComposeView(context: Context) : View(context) {
    private var content: @Composable () -> Unit = {}
    internal var scene: ImageComposeScene? = null
        private set
    private var frameTimeNanos = 0L
    private var image: Image? = null
    private var settlePosted = false
    private var writeObserver: ObserverHandle? = null

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        scene?.setContent { provideAndroidLocals() }
        settle()
    }

    @Composable
    private fun provideAndroidLocals() {
        CompositionLocalProvider(
            LocalContext provides context,
            LocalConfiguration provides resources.configuration,
            content = content
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A state written outside a composition (a tap's effect, the app changing a state) asks
        // for frames, as Android's frame clock would.
        writeObserver = Snapshot.registerGlobalWriteObserver {
            if (!settlePosted) {
                settlePosted = true
                post { settle() }
            }
        }
    }

    override fun onDetachedFromWindow() {
        writeObserver?.dispose()
        scene?.close()
        scene = null
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        scene?.close()
        val density = Density(resources.displayMetrics.density, resources.configuration.fontScale)
        scene = ImageComposeScene(w, h, density) { provideAndroidLocals() }
        settle()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_MOVE -> PointerEventType.Move
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> PointerEventType.Release
            else -> return false
        }
        scene?.sendPointerEvent(type, Offset(event.x, event.y), timeMillis = event.eventTime)
        settle()
        return true
    }

    /**
     * Renders frames, 16 ms apart, until the composition has nothing left to do.
     */
    private fun settle() {
        settlePosted = false
        val scene = scene ?: return
        var frames = 0
        do {
            Snapshot.sendApplyNotifications()
            image = scene.render(frameTimeNanos)
            frameTimeNanos += FRAME_NANOS
        } while (scene.hasInvalidations() && ++frames < MAX_FRAMES_A_SETTLE)
    }

    fun writePng(file: File) {
        file.parentFile?.mkdirs()
        file.writeBytes(checkNotNull(image?.encodeToData(EncodedImageFormat.PNG)).bytes)
    }
}
