/*
 * Tests how the service queues operations and hands back their results, using an app whose web
 * handler answers fetch_threads and analytics_upload itself. That handler echoes each operation's
 * params as its result and records in ranOn the name of the thread it ran on. setUp binds a new
 * service and builds a fragment whose listener stores the outcome in fields. Each test then polls
 * those fields with await, which idles the main looper between checks so that work posted to it
 * runs. ranOn is static and shared, and bindService clears it. Other test classes import await.
 */
package com.Lorlanix.GreenMessenger.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.Lorlanix.GreenMessenger.app.OrcaApplication;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceFragment;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.ops.ServiceException;
import com.Lorlanix.GreenMessenger.protocol.WebServiceHandler;
import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.util.Modules;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = OrcaServiceTest.App.class)
public class OrcaServiceTest {
  /** The thread that each type answered by the web link ran on. */
  public static final Map<String, String> ranOn = new ConcurrentHashMap<String, String>();

  /** The app with a web link that answers fetch_threads and analytics_upload with their params. */
  public static class App extends OrcaApplication {
    @Override
    protected Module createModule() {
      // Modules.override replaces only the WebServiceHandler binding; every other binding of the
      // app's module stays as it is.
      return Modules.override(super.createModule()).with(new AbstractModule() {
        @Override
        protected void configure() {
          bind(WebServiceHandler.class).toInstance(new WebServiceHandler(null) {
            @Override
            public OperationResult filter(OperationParams params, OrcaServiceHandler chain)
                throws Exception {
              // Any other type goes on down the chain, so an unknown type reaches the handler that
              // ends the chain and fails there.
              if (!params.getType().equals("fetch_threads")
                  && !params.getType().equals("analytics_upload")) {
                return chain.handle(params);
              }
              // Recorded before answering, so a containsKey check on the test thread shows that
              // the handler has run.
              ranOn.put(params.getType(), Thread.currentThread().getName());
              // The extras come back as the result data, so a "thread" of "t1" put in by the test
              // reads back as "t1".
              return OperationResult.forSuccess(params.getExtras());
            }
          });
        }
      });
    }
  }

  /** The host's part of binding: the service created and handed to bindService. */
  public static OrcaService bindService() {
    // Cleared so that a type recorded by an earlier test cannot satisfy this test's checks.
    ranOn.clear();
    Application app = RuntimeEnvironment.getApplication();
    OrcaService service = Robolectric.setupService(OrcaService.class);
    // After this, Robolectric hands this binder to any bindService call for the component, so the
    // fragment's binding reaches this very instance.
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, OrcaService.class), service.onBind(null));
    return service;
  }

  /**
   * Polls up to 500 times with 10 ms sleeps, about 5 s in all, and then asserts the condition, so
   * a timeout fails the test rather than passing silently.
   */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertTrue(condition.getAsBoolean());
  }

  private OrcaService service;
  private OrcaServiceFragment fragment;
  private OperationResult success;
  private ServiceException failure;

  @Before
  public void setUp() {
    service = bindService();
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    fragment = OrcaServiceFragment.create(activity, "op");
    // Whichever callback fires stores its argument in a field that the tests poll with await.
    fragment.setOnCompletedListener(new OrcaServiceOperation.OnCompletedListener() {
      @Override
      public void onSuccess(OperationResult result) {
        success = result;
      }

      @Override
      public void onFailure(ServiceException exception) {
        failure = exception;
      }
    });
  }

  @After
  public void tearDown() {
    service.onDestroy();
  }

  @Test
  public void operationRunsInTheThreadsQueueAndItsResultReachesTheListener() throws Exception {
    Bundle params = new Bundle();
    params.putString("thread", "t1");
    fragment.start("fetch_threads", params);
    // The call returns before the operation runs; once the result has arrived, the state goes back
    // to INIT.
    assertEquals(OrcaServiceOperation.State.READY_TO_QUEUE, fragment.getOperationState());
    await(() -> success != null);
    assertEquals("OrcaServiceQueue-Threads", ranOn.get("fetch_threads"));
    assertEquals("t1", ((Bundle) success.getResultData()).getString("thread"));
    assertEquals(OrcaServiceOperation.State.INIT, fragment.getOperationState());
  }

  @Test
  public void unknownTypeFailsWithTheTerminatingHandlersError() throws Exception {
    fragment.start("no_such_type", new Bundle());
    await(() -> failure != null);
    // no_such_type passes through the filter, so both the message and ErrorCode.OTHER come from
    // the handler that ends the chain.
    assertEquals("Unhandled type: no_such_type", failure.getMessage());
    assertEquals(ErrorCode.OTHER, failure.getErrorCode());
  }

  @Test
  public void resultWaitsForItsDispatchAndGoesOutOnce() throws Exception {
    // Talks to the binder directly, without the fragment, so that starting an operation and
    // dispatching its result can be checked as separate steps.
    IOrcaService binder = IOrcaService$Stub.asInterface(service.onBind(null));
    String id = binder.startOperation("fetch_threads", new Bundle());
    await(() -> ranOn.containsKey("fetch_threads"));
    // Gives the finished operation time to store its result before any handler asks for it.
    Thread.sleep(50);
    final OperationResult[] got = new OperationResult[1];
    ICompletionHandler handler = new ICompletionHandler$Stub() {
      @Override
      public void onSuccess(OperationResult result) {
        got[0] = result;
      }

      // Left empty because this operation is only expected to succeed.
      @Override
      public void onFailure(OperationResult result) {
      }
    };
    // The first dispatch delivers the stored result; a second dispatch for the same id returns
    // false because the result has already gone out, and so does an id that was never issued.
    assertTrue(binder.dispatchOperation(id, handler));
    await(() -> got[0] != null);
    assertFalse(binder.dispatchOperation(id, handler));
    assertFalse(binder.dispatchOperation("unknown", handler));
  }
}
