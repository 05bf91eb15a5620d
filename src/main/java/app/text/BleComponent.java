/*
 * Wires together the Bluetooth LE client's collaborators in one constructor and keeps them in
 * public fields. Each object is built from the context holder or from objects created on earlier
 * lines, so the statement order is a dependency order: moving a line above one whose field it
 * reads would pass null. Several objects are shared by many consumers, such as clientFactory,
 * dispatcherProvider, executorProvider and callbackHelper. The chain ends in rxBleClientProvider,
 * which takes fifteen of the earlier objects, while ProviderFactory receives the component itself
 * so it can reach it later.
 */
package app.text;

import android.content.Context;

import app.dfu.ClientCache;
import app.dfu.ClientCacheFactory;
import app.dfu.SchedulerFactory;
import app.dfu.ServiceFactory;

import rx.SubscribeScheduler;

import com.polidea.rxandroidble3.RxBleClient;

import eg.f1_2;

import java.util.concurrent.ExecutorService;

public final class BleComponent {

    /**
     * Always the same object as this; ProviderFactory reads it to bind each PositiveClickListener
     * it creates to this component.
     */
    public final BleComponent self = this;
    public final Context context;
    public x3.d_2 contextHolder;
    public y3.a_2<jg.m_2> deviceManagerProvider;
    public hg.p_2 scanSupplier;
    public y3.a_2<jg.o_2> connectionStateProvider;
    public y3.a_2<Boolean> featureFlagProvider;
    public SportJumpRopeFragment bluetoothAdapterHolder;
    public SportPagerAdapter connectionHelper;
    public f1_2 operationProvider;
    public y3.a_2<ig.a_2> stateProvider;
    public DefaultMapper callbackHelper;
    public jg.u_2 connectionCreator;
    public SchedulerFactory clientFactory;
    public eg.g0_2 gattClientHolder;
    public ConnectionStatusRunnable gattHandler;
    public OriginProgressRunnable gattRunner;
    public y3.a_2<ExecutorService> executorProvider;
    public y3.a_2<ExecutorService> threadPoolProvider;
    public y3.a_2<SubscribeScheduler> schedulerProvider;
    public y3.a_2<SubscribeScheduler> timeoutSchedulerProvider;
    public AppRemindResultUpdater rxConfig;
    public eg.j0_2 clientConfigurator;
    public y3.a_2<ClientCache> connectorProvider;
    public y3.a_2<jg.k_2> lifecycleProvider;
    public y3.a_2<hg.e_2> dispatcherProvider;
    public OriginProgressRunnable operationRunner;
    public y3.a_2<hg.d0_2> operationsProvider;
    public OriginProgressRunnable serviceRunner;
    public y3.a_2<RxBleClient> rxBleClientProvider;
    public jg.f0_2 connectionInitializer;

    @SuppressWarnings("unchecked")
    public BleComponent(Context context) {
        this.context = context;
        // The context-dependent objects below receive this holder rather than the raw Context.
        this.contextHolder = x3.d_2.a(context);
        this.scanSupplier = new hg.p_2(1, new BatterySavingListener(contextHolder), new PositiveLocationClickListener(contextHolder));
        this.deviceManagerProvider = x3.b_2.a(new jg.n_2(contextHolder));
        this.bluetoothAdapterHolder = new SportJumpRopeFragment(contextHolder);
        this.featureFlagProvider = x3.b_2.a(new OadDownloader(contextHolder));
        // Shared singleton, used later when gattClientHolder is built.
        DrinkNotifyTask drinkNotifyTask = DrinkNotifyTask.InstanceHolder.INSTANCE;
        SportPageChangeCallback pageChangeCallback = new SportPageChangeCallback(bluetoothAdapterHolder, featureFlagProvider);
        // connectionStateProvider is reused by connectionInitializer, operationProvider and the
        // final RxBleClient factory, so all three see the same provider.
        this.connectionStateProvider = x3.b_2.a(new ServiceFactory(3, deviceManagerProvider, pageChangeCallback));
        OnWheelChangeListener wheelChangeListener = new OnWheelChangeListener(contextHolder);
        // connectionInitializer and operationProvider share scanSupplier, connectionStateProvider
        // and wheelChangeListener, and both are combined into callbackHelper further down.
        this.connectionInitializer = new jg.f0_2(scanSupplier, connectionStateProvider, bluetoothAdapterHolder, wheelChangeListener);
        this.operationProvider = new f1_2(scanSupplier, connectionStateProvider, wheelChangeListener, featureFlagProvider, 2);
        this.gattHandler = new ConnectionStatusRunnable(contextHolder);
        this.gattRunner = new OriginProgressRunnable(gattHandler, 3);
        BluetoothAdapterProvider bluetoothAdapterProvider = BluetoothAdapterProvider.InstanceHolder.INSTANCE;
        // clientFactory wraps the default-adapter supplier and is passed to connectionCreator, all
        // three operation objects, clientSupplier, clientConfigurator and the RxBleClient factory.
        this.clientFactory = new SchedulerFactory(bluetoothAdapterProvider, 2);
        this.executorProvider = x3.b_2.a(ExecutorFactory.InstanceHolder.INSTANCE);
        // executorProvider feeds both this scheduler provider and rxConfig, so they share one
        // provider object.
        this.schedulerProvider = x3.b_2.a(new ExecutorSchedulerFactory(executorProvider));
        this.stateProvider = x3.b_2.a(new eg.g0_2(schedulerProvider, 3));
        this.serviceRunner = new OriginProgressRunnable(contextHolder, 0);
        this.callbackHelper = new DefaultMapper(connectionInitializer, operationProvider);
        BluetoothStatusRunnable statusRunnable = new BluetoothStatusRunnable(new jg.a0_2(contextHolder, callbackHelper));
        AlarmManager2 alarmManager = AlarmManager2.InstanceHolder.INSTANCE;
        this.connectionCreator = new jg.u_2(clientFactory, serviceRunner, statusRunnable, callbackHelper);
        y3.a_2 cacheProvider = x3.b_2.a(dg.c_2.a_2.a);
        // this is handed out before the constructor finishes; fields assigned after this line,
        // including rxBleClientProvider, are still null until construction ends.
        this.connectorProvider = x3.b_2.a(new ClientCacheFactory(cacheProvider, new ProviderFactory(this)));
        y3.a_2 cancelListenerProvider = x3.b_2.a(new CancelClickListener2());
        // dispatcherProvider is shared by the three operation objects and by clientConfigurator.
        this.dispatcherProvider = x3.b_2.a(new ServiceFactory(2, jg.l0_2.a_2.a, cancelListenerProvider));
        // Built from the same AlarmManager2 singleton that eg.u_2 receives for connectionHelper.
        SchedulerFactory alarmSchedulerFactory = new SchedulerFactory(alarmManager, 1);
        gg.c0_2 firstOperations = new gg.c0_2(1, clientFactory, dispatcherProvider, alarmSchedulerFactory);
        // gattClientHolder is shared by secondOperations, thirdOperations and clientConfigurator.
        this.gattClientHolder = new eg.g0_2(drinkNotifyTask, 2);
        f1_2 secondOperations = new f1_2(clientFactory, dispatcherProvider, alarmSchedulerFactory, gattClientHolder, 1);
        hg.h0_2 thirdOperations = new hg.h0_2(clientFactory, dispatcherProvider, alarmSchedulerFactory, gattClientHolder);
        // The three operation objects are built from the same clientFactory, dispatcherProvider
        // and alarmSchedulerFactory and are combined here into one provider.
        this.operationsProvider = x3.b_2.a(new OperationsSelector(firstOperations, secondOperations, thirdOperations));
        hg.p_2 clientSupplier = new hg.p_2(0, clientFactory, callbackHelper);
        this.connectionHelper = new SportPagerAdapter(clientSupplier, new eg.u_2(2, clientSupplier, alarmManager));
        this.operationRunner = new OriginProgressRunnable(connectorProvider, 2);
        this.timeoutSchedulerProvider = x3.b_2.a(SchedulerProvider.InstanceHolder.INSTANCE);
        this.threadPoolProvider = x3.b_2.a(AppListBinding.InstanceHolder.INSTANCE);
        this.rxConfig = new AppRemindResultUpdater(executorProvider, timeoutSchedulerProvider, threadPoolProvider);
        this.clientConfigurator = new eg.j0_2(clientFactory, gattClientHolder, dispatcherProvider, operationRunner, 1);
        AdapterBoundFactory adapterBoundFactory = new AdapterBoundFactory(bluetoothAdapterHolder);
        this.lifecycleProvider = x3.b_2.a(new eg.i_2(1, deviceManagerProvider, adapterBoundFactory));
        // Last step: every argument must already be assigned, which is why this line comes after
        // all the others.
        this.rxBleClientProvider = x3.b_2.a(new com.polidea.rxandroidble3.d_2(gattRunner, clientFactory, stateProvider, serviceRunner, callbackHelper, connectionCreator, connectorProvider, operationsProvider, connectionHelper, operationRunner, schedulerProvider, rxConfig, clientConfigurator, connectionStateProvider, lifecycleProvider));
    }
}
