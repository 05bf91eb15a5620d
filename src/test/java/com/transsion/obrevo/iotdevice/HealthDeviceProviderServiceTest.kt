/*
 * Drives the card service as a subscribing client would. The test's Binder subscriber is passed to
 * the provider binder, and the service hands a subscription binder back through subscribe. Each
 * request over that binder then makes the service either publish a template, collected in
 * published, or report a changed control id, stored in changed. Every Binder call is followed by
 * idling the main Looper, so work the service posted there has run before anything is asserted.
 * Database rows and the manager singleton's fields outlive a test, so the tests clear them and
 * stopCollectors cancels its job.
 */
package com.transsion.obrevo.iotdevice

import android.content.Intent
import android.hardware.SensorManager
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DeviceHistoryEntity
import com.transsion.common.db.entity.PhoneBloodOxygenEntity
import com.transsion.common.db.entity.PhoneHeartRateEntity
import com.transsion.devices.evrevan.ItelISW42Watch
import com.transsion.healthlife.devicemanager.DeviceManager
import com.transsion.iotcardsdk.DeviceProviderService
import com.transsion.iotcardsdk.IControlsSubscriber
import com.transsion.iotcardsdk.bean.IotCardTemplatePublisherWrapper
import com.transsion.iotservice.zalrivex.proto.ZalrivexList
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity
import com.transsion.spi.devicemanager.device.IHealthDevice
import java.time.Duration
import java.util.ServiceLoader
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor

// The control centre binds the card service, subscribes, asks for the cards, and is told when a
// card changes; with the heart-rate sensor present the health card is among them, showing the
// latest heart rate and blood oxygen.
@RunWith(RobolectricTestRunner::class)
class HealthDeviceProviderServiceTest {

    /**
     * Set by the subscribe override. request() dereferences it with !!, so the provider
     * transaction must run before any request.
     */
    private var subscription: IBinder? = null
    /**
     * Holds the last control id passed to onChanged. The health test checks it after the first
     * request, before any template is read.
     */
    private var changed: String? = null
    /**
     * Collects every list handed to onTemplateChanged in arrival order. The assertions read only
     * the last one.
     */
    private val published = mutableListOf<ZalrivexList>()

    /**
     * A local Binder plays the client side. Because attachInterface registers this object under
     * the subscriber descriptor, looking that interface up on this binder yields the object
     * itself, so calls land directly in these overrides.
     */
    private val subscriber = object : Binder(), IControlsSubscriber {
        init {
            attachInterface(this, "com.transsion.iotcardsdk.IControlsSubscriber")
        }

        override fun asBinder(): IBinder = this

        // Keeps the subscription binder the service supplies. The token is ignored.
        override fun subscribe(token: IBinder, subscription: DeviceProviderService.Subscription) {
            this@HealthDeviceProviderServiceTest.subscription = subscription
        }

        override fun onTemplateChanged(controlTemplate: IBinder, wrapper: IotCardTemplatePublisherWrapper) {
            published += wrapper.zalrivexList
        }

        override fun onChanged(controlTemplateId: String, token: IBinder) {
            changed = controlTemplateId
        }

        override fun unsubscribe(token: IBinder) {}
    }

    /**
     * Writes the interface token first, since an AIDL stub reads and checks it before the
     * arguments, then the caller's arguments. No reply parcel is passed because results are
     * observed only through the subscriber callbacks. The parcel is recycled after transact
     * returns, and the main Looper is idled so the service's posted work has finished.
     */
    private fun transact(binder: IBinder, descriptor: String, code: Int, write: Parcel.() -> Unit) {
        val data = Parcel.obtain()
        data.writeInterfaceToken(descriptor)
        data.write()
        binder.transact(code, data, null, 0)
        data.recycle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sends transaction 1 over the subscription with the long 10 as its only argument. The !!
     * throws if subscribe has not been called yet.
     */
    private fun request() = transact(subscription!!, "com.transsion.iotcardsdk.IControlsSubscription", 1) { writeLong(10) }

    // HealthDeviceManager's collectors of the app-wide flows live until the next card request: end them
    @After
    fun stopCollectors() {
        // Readings are deleted after every test because the database instance is shared across
        // tests.
        HealthDataBase.getInstance().getPhoneHeartRateDao().deleteAll()
        HealthDataBase.getInstance().getPhoneBloodOxygenBaseDao().deleteAll()
        // registerJob is private, so reflection reaches it. A null job is skipped by the safe
        // call.
        val field = HealthDeviceManager::class.java.getDeclaredField("registerJob").apply { isAccessible = true }
        (field.get(HealthDeviceManager) as Job?)?.cancel()
        // Idling lets anything the cancellation posted to the main Looper run inside this test
        // rather than the next.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theControlCentreGetsTheHeartRateAndBloodOxygenCard() {
        val sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        // The sensor is added to the shadow SensorManager before the service is created, so it is
        // already in place when the service starts.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(65628))
        val db = HealthDataBase.getInstance()
        // Clearing before inserting leaves exactly one heart-rate row and one blood-oxygen row.
        db.getPhoneHeartRateDao().deleteAll()
        db.getPhoneBloodOxygenBaseDao().deleteAll()
        // The expected display message 72bpm 98% is built from the 72 stored here and the 98
        // stored on the next line.
        db.getPhoneHeartRateDao().insert(PhoneHeartRateEntity(System.currentTimeMillis(), 72, true, "", 0))
        db.getPhoneBloodOxygenBaseDao().insert(PhoneBloodOxygenEntity(System.currentTimeMillis(), 98, true, "", 0))
        // create() runs only onCreate. onBind is called by hand below instead of binding through
        // the framework.
        val controller = Robolectric.buildService(HealthDeviceProviderService::class.java).create()
        // Transaction 1 on the provider carries the subscriber binder, and the subscriber's
        // subscribe override then stores the binder that request() uses.
        transact(controller.get().onBind(Intent()), "com.transsion.iotcardsdk.IControlsProvider", 1) {
            writeStrongBinder(subscriber)
        }
        request()
        assertEquals("health-bloodOxygen", changed)
        // The card is read only after this second request, from the newest published template.
        request()
        // single() fails unless the template holds exactly one card, so with no watch in the
        // history only the health card may appear.
        val card = published.last().zalrivexBeanList.single()
        assertEquals("health-bloodOxygen", card.controlId)
        assertEquals("com.transsion.module.sport.view.ActionActivity", card.targetClassName)
        assertEquals(true, card.isSupportClickCard)
        assertEquals("72bpm 98%", card.displayMessage)
        controller.destroy()
    }

    @Test
    fun aBoundWatchGetsItsCardBesideTheHealthCard() {
        val sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(65628))
        // A watch bound earlier and out of reach now: its card, like the health card, has no pid
        val pid = ServiceLoader.load(IHealthDevice::class.java).filterIsInstance<ItelISW42Watch>().first().getPid()
        // Caches an online entry for the same pid that the history row below refers to.
        DeviceManager.repository.localRepository.updateCacheSupportDevices(
            listOf(HealthDeviceOnlineEntity(pid, "", "", "", null, 1, "", pid.takeLast(4), null, null, null))
        )
        val history = HealthDataBase.getInstance().getDeviceHistoryDao()
        // Clearing first leaves the inserted watch as the only history entry, so exactly one watch
        // card is expected.
        history.clear()
        history.insert(DeviceHistoryEntity("AA:BB:CC:DD:EE:01", "Wrist 7", null, pid, 1L, 2L))
        val controller = Robolectric.buildService(HealthDeviceProviderService::class.java).create()
        transact(controller.get().onBind(Intent()), "com.transsion.iotcardsdk.IControlsProvider", 1) {
            writeStrongBinder(subscriber)
        }
        request()
        // idleFor advances the main Looper's clock by 200 ms and runs tasks posted with delays up
        // to then, before the second request reads the cards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        request()
        // The cards are compared as a set, so their order is not asserted. The watch card's id
        // joins health- with the address stored in the history row.
        assertEquals(
            setOf("health-bloodOxygen", "health-AA:BB:CC:DD:EE:01"),
            published.last().zalrivexBeanList.map { it.controlId }.toSet()
        )
        // Removing the history row keeps the watch out of the other tests.
        history.clear()
        // The manager's card list outlives the test: empty it for the others
        (HealthDeviceManager::class.java.getDeclaredField("registeredDevices").apply { isAccessible = true }
            .get(HealthDeviceManager) as MutableList<*>).clear()
        controller.destroy()
    }
}
