/*
 * An Android service that accepts operations over Binder, gives each an ID, and routes it by type
 * to one of several OrcaServiceQueue workers, each running its own handler or filter chain. A
 * client calls startOperation, which reaches enqueueOperation and returns the ID, then
 * dispatchOperation, which asks each queue in turn to take that ID's completion handler. onCreate
 * pulls handlers from the injector, builds and starts the fixed queues, then notifies hooks. The
 * image-search and analytics queues are created on first use.
 */
package com.Lorlanix.GreenMessenger.server;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.Lorlanix.GreenMessenger.cache.CacheServiceHandler;
import com.Lorlanix.GreenMessenger.database.DbServiceHandler;
import com.Lorlanix.GreenMessenger.images.ImageSearchHandler;
import com.Lorlanix.GreenMessenger.inject.ContextScope;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.location.LocationServiceHandler;
import com.Lorlanix.GreenMessenger.protocol.WebServiceHandler;
import com.Lorlanix.GreenMessenger.users.AddressBookServiceHandler;
import com.google.common.collect.Lists;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class OrcaService extends Service {
    private AddressBookServiceHandler addressBook;
    private OrcaServiceQueue addressBookQueue;
    private final AtomicLong nextId;

    private WebServiceHandler webService;

    private final List<OrcaServiceQueue> queues;

    private OrcaServiceQueue threadsQueue;

    private PreProcessingServiceHandler preProcessing;

    private CacheServiceHandler cache;

    private Set<OrcaServiceQueueHook> queueHooks;

    private Set<OrcaServiceHook> hooks;

    private OrcaService$OrcaServiceStub binder;

    private DbServiceHandler database;

    private OrcaServiceQueue registrationQueue;

    private ImageSearchHandler imageSearch;

    private OrcaServiceQueue pushQueue;

    public OrcaService() {
        super();

        // IDs start at the clock reading in milliseconds and rise by one per operation. For
        // example, if the clock read 5000, the first operations get "5000", then "5001".
        // AtomicLong keeps concurrent callers from sharing an ID.
        nextId = new AtomicLong(System.currentTimeMillis());

        // Binder threads add the lazy queues while others walk the list to dispatch.
        queues = Lists.newCopyOnWriteArrayList();
    }

    /**
     * This uses the queue fields assigned in onCreate, so it depends on onCreate having finished.
     * The returned ID is what a client later passes to dispatchOperation.
     */
    String enqueueOperation(final String operationType, final Bundle parameters) {
        final String operationID = Long.toString(nextId.getAndIncrement());
        final Operation operation = new Operation(operationID, operationType, parameters);

        if (OperationTypes.DEVICE_LOCATION.equals(operationType)) {
            locationQueue.enqueue(operation);
        } else if (OperationTypes.SYNC_ADDRESS_BOOK.equals(operationType)) {
            addressBookQueue.enqueue(operation);
        } else if (OperationTypes.REGISTER_PUSH.equals(operationType)) {
            registrationQueue.enqueue(operation);
        } else if (OperationTypes.IMAGE_SEARCH.equals(operationType)) {
            // The ensure call must run before the field is read, or the field would still be null
            // on the first image search.
            ensureImageSearchQueue();
            imageSearchQueue.enqueue(operation);
        } else if (OperationTypes.PUSHED_MESSAGE.equals(operationType)
                || OperationTypes.QUEUE_MESSAGE.equals(operationType)) {
            pushQueue.enqueue(operation);
        } else if (OperationTypes.ANALYTICS_UPLOAD.equals(operationType)) {
            ensureAnalyticsQueue();

            analyticsQueue.enqueue(operation);
        } else {
            // Any unmatched type, null included, goes to Threads. If every filter passes it along,
            // TerminatingHandler throws for the unknown type.
            threadsQueue.enqueue(operation);
        }
        return operationID;
    }

    private OrcaServiceQueue locationQueue;

    // Lazy-Instantiated objects.
    private OrcaServiceQueue imageSearchQueue;

    private OrcaServiceQueue analyticsQueue;

    /**
     * Synchronized so that two threads seeing the first image search at once create, register and
     * start only one queue. The queue starts itself here because it is added after onCreate's
     * start loop.
     */
    private synchronized void ensureImageSearchQueue() {
        if (imageSearchQueue == null) {
            imageSearchQueue = new OrcaServiceQueue(this, scope, "ImageSearches",
                    imageSearch, Collections.emptySet());
            queues.add(imageSearchQueue);
            imageSearchQueue.start();
        }
    }

    /**
     * @return true if the operation is found and dispatched, false otherwise.
     */
    boolean dispatchToQueues(final String operationID,
            final ICompletionHandler operationHandlerRef) {
        // Ask each queue if it's dispatched this operation ID. Terminate and
        // return true as soon as one queue knows about and has dispatched the
        // ID, or false if no queue knows about the ID.
        for (final OrcaServiceQueue queue : queues) {
            // Queues are asked in insertion order: Threads, Pushes, Location, AddressBook,
            // Registration, then any lazy queues in the order they were created.
            if (queue.dispatch(operationID, operationHandlerRef)) {
                return true;
            }
        }

        return false;
    }

    private ContextScope scope;

    private LocationServiceHandler location;

    /**
     * Creates the queue only once, the same way the image-search queue is created, and on the same
     * lock. The analytics chain has only the web-service filter before TerminatingHandler.
     */
    private synchronized void ensureAnalyticsQueue() {
        if (analyticsQueue == null) {
            analyticsQueue = new OrcaServiceQueue(this, scope,
                    "Analytics", new OrcaService$FilterChainLink(webService,
                    new OrcaService$TerminatingHandler()),
                    Collections.emptySet());
            queues.add(analyticsQueue);
            analyticsQueue.start();
        }
    }

    /** {@inheritDoc} */
    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate() {
        super.onCreate();
        FbInjector instance = FbInjector.get(this);
        scope = instance.getInstance(ContextScope.class);
        webService = instance.getInstance(WebServiceHandler.class);
        cache = instance.getInstance(CacheServiceHandler.class);
        location = instance.getInstance(LocationServiceHandler.class);
        preProcessing = instance.getInstance(PreProcessingServiceHandler.class);
        imageSearch = instance.getInstance(ImageSearchHandler.class);
        database = instance.getInstance(DbServiceHandler.class);
        addressBook = instance.getInstance(AddressBookServiceHandler.class);
        queueHooks = instance.getInstance(Key.get(new TypeLiteral<Set<OrcaServiceQueueHook>>() {}));
        hooks = instance.getInstance(Key.get(new TypeLiteral<Set<OrcaServiceHook>>() {}));

        // The binder is created here, but it reaches clients only through onBind or the hooks
        // below, both of which come after the queues exist.
        binder = new OrcaService$OrcaServiceStub(this);

        // Create the queues:
        threadsQueue = new OrcaServiceQueue(this, scope, "Threads",
                new OrcaService$FilterChainLink(preProcessing,
                new OrcaService$FilterChainLink(cache,
                new OrcaService$FilterChainLink(database,
                new OrcaService$FilterChainLink(webService,
                new OrcaService$TerminatingHandler())))), queueHooks);
        // Threads and Pushes both run the preprocessing, cache, database and web-service filters
        // in that order. Only these two queues receive the injected queue hooks.
        queues.add(threadsQueue);

        pushQueue = new OrcaServiceQueue(this, scope, "Pushes",
                new OrcaService$FilterChainLink(preProcessing,
                new OrcaService$FilterChainLink(cache,
                new OrcaService$FilterChainLink(database,
                new OrcaService$FilterChainLink(webService,
                new OrcaService$TerminatingHandler())))), queueHooks);
        queues.add(pushQueue);

        locationQueue = new OrcaServiceQueue(this, scope,
                "Location", location, Collections.emptySet());

        queues.add(locationQueue);

        addressBookQueue = new OrcaServiceQueue(this, scope,
                "AddressBook", addressBook, Collections.emptySet());

        queues.add(addressBookQueue);

        registrationQueue = new OrcaServiceQueue(this, scope,
                "Registration",
                new OrcaService$FilterChainLink(webService,
                new OrcaService$TerminatingHandler()),
                Collections.emptySet());

        queues.add(registrationQueue);

        // The fixed queues start only after all of them are built and listed.
        for (final OrcaServiceQueue queue : queues) {
            queue.start();
        }
        for (final OrcaServiceHook hook : hooks) {
            hook.onServiceCreated(binder);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This walks the live list, so lazily created queues are stopped too. Hooks are told only
        // after every queue has stopped.
        for (final OrcaServiceQueue queue : queues) {
            queue.stop();
        }
        for (final OrcaServiceHook hook : hooks) {
            hook.onServiceDestroyed(binder);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onRebind(final Intent intent) {
        super.onRebind(intent);
    }

    // This is called when the connection with the service has been
    // unbound -- that is, nobody is using the service any more.
    /** {@inheritDoc} */
    @Override
    public boolean onUnbind(final Intent intent) {
        super.onUnbind(intent);
        // Returning true asks Android to call onRebind, rather than onBind, when clients bind
        // again later.
        return true;
    }
}
