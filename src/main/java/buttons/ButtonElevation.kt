package buttons

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * Elevation of the Dalrera buttons: [elevation] at rest, the material defaults otherwise.
 */
@Composable
fun buttonElevation(elevation: Dp): ButtonElevation = ButtonDefaults.buttonElevation(defaultElevation = elevation)
