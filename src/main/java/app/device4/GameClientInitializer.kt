/*
 * Constructing this initializes the SMGameClient singleton with the application and fixed
 * arguments, then registers an AccelerometerListener as its G-sensor listener.
 */
package app.device4

import android.app.Application
import com.tenmeter.smlibrary.utils.SMGameClient

class GameClientInitializer(context: Application, apiKey: String, friend: SportWalkFragment) {

    init {
        SMGameClient.init(context, "VjFaV1lXRXhaSE5hUld4U1ltNUNXRmxVUm5kaFJuQkdXa1pPVkZadVFr", "示例")
        SMGameClient.getInstance().setGameGSensorListener(AccelerometerListener())
    }
}
