// Stand-in for desktop Compose's thread for snapshot apply notifications, the AWT event thread, which
// races with the Android main thread that composes each ComposeView: as on Android, the notifications
// go to the main thread. This file takes the place of the desktop one of the same class name.
@file:JvmName("GlobalSnapshotManager_desktopKt")

package androidx.compose.ui.platform

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal val GlobalSnapshotManagerDispatcher: CoroutineDispatcher = Dispatchers.Main
