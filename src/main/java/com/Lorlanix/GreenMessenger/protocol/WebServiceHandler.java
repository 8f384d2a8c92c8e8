package com.Lorlanix.GreenMessenger.protocol;

import android.os.Bundle;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.SingleMethodRunner;
import com.Lorlanix.GreenMessenger.protocol.methods.AddMembersMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.AnalyticsUploadHandler;
import com.Lorlanix.GreenMessenger.protocol.methods.CreateThreadMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.DeleteThreadMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchMessageMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchMoreMessagesMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchMoreThreadsMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchThreadMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchThreadsMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.GetFriendsMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.GetMeUserMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.MarkThreadReadMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.ModifyThreadMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.RegisterPushMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.RemoveMemberMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.SendMessageMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.SetThreadImageMethod;
import com.Lorlanix.GreenMessenger.server.DataFreshnessParam;
import com.Lorlanix.GreenMessenger.server.FetchThreadParams;
import com.Lorlanix.GreenMessenger.server.ModifyThreadParams;
import com.Lorlanix.GreenMessenger.server.OperationParams;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler$Filter;
import com.google.inject.Inject;
import com.google.inject.Injector;

/**
 * The web link of OrcaService's chains, the last before the terminating handler: it runs the API
 * method of each operation type it knows against the server and passes the rest on. A change to a
 * thread (modify_thread, send_message, create_thread, add_members, remove_member) answers with
 * the thread fetched again, so the links above keep it as it now is; leave_thread and
 * delete_thread answer with no data. The methods and the runner, which signs with the credentials
 * stored at that moment, come from the injector for each operation.
 *
 * The operations' extras: fetch_threads "fetchThreadsParams"; fetch_more_threads
 * "fetchMoreThreadsParams"; fetch_thread "fetchThreadParams" (whose markRead marks the thread
 * read on the server first); fetch_more_messages
 * "fetchMoreMessagesParams"; fetch_message "messageId"; modify_thread "modifyThreadParams";
 * send_message "threadId", "message"; create_thread "users", "message", "name"; add_members
 * "threadid", "users"; remove_member "threadid", "userid"; leave_thread and delete_thread
 * "threadid"; get_friends "getFriendsParams"; register_push "token"; get_me_user and
 * analytics_upload none.
 */
public class WebServiceHandler implements OrcaServiceHandler$Filter {
  private final Injector injector;

  @Inject
  public WebServiceHandler(Injector injector) {
    this.injector = injector;
  }

  @Override
  public OperationResult filter(OperationParams operationParams, OrcaServiceHandler chain)
      throws Exception {
    String type = operationParams.getType();
    Bundle extras = operationParams.getExtras();
    Parcelable result = null;
    if (type.equals("fetch_threads")) {
      result = run(FetchThreadsMethod.class, extras.getParcelable("fetchThreadsParams"));
    } else if (type.equals("fetch_more_threads")) {
      result = run(FetchMoreThreadsMethod.class, extras.getParcelable("fetchMoreThreadsParams"));
    } else if (type.equals("fetch_thread")) {
      FetchThreadParams params = extras.getParcelable("fetchThreadParams");
      if (params.isMarkRead()) {
        run(MarkThreadReadMethod.class, params.getThreadId());
      }
      result = run(FetchThreadMethod.class, params);
    } else if (type.equals("fetch_more_messages")) {
      result = run(FetchMoreMessagesMethod.class, extras.getParcelable("fetchMoreMessagesParams"));
    } else if (type.equals("fetch_message")) {
      result = run(FetchMessageMethod.class, extras.getString("messageId"));
    } else if (type.equals("modify_thread")) {
      ModifyThreadParams params = extras.getParcelable("modifyThreadParams");
      if (params.getImage() != null) {
        run(SetThreadImageMethod.class, params);
      }
      if (params.getNameChanged() || params.getArchived()) {
        run(ModifyThreadMethod.class, params);
      }
      result = fetchThread(params.getThreadId());
    } else if (type.equals("send_message")) {
      run(SendMessageMethod.class, extras);
      result = fetchThread(extras.getString("threadId"));
    } else if (type.equals("create_thread")) {
      result = fetchThread(run(CreateThreadMethod.class, extras));
    } else if (type.equals("add_members")) {
      run(AddMembersMethod.class, extras);
      result = fetchThread(extras.getString("threadid"));
    } else if (type.equals("remove_member")) {
      run(RemoveMemberMethod.class, extras);
      result = fetchThread(extras.getString("threadid"));
    } else if (type.equals("leave_thread")) {
      Bundle me = new Bundle(extras);
      me.remove("userid");
      run(RemoveMemberMethod.class, me);
    } else if (type.equals("delete_thread")) {
      run(DeleteThreadMethod.class, extras.getString("threadid"));
    } else if (type.equals("get_friends")) {
      result = run(GetFriendsMethod.class, extras.getParcelable("getFriendsParams"));
    } else if (type.equals("register_push")) {
      run(RegisterPushMethod.class, extras.getString("token"));
    } else if (type.equals("get_me_user")) {
      result = run(GetMeUserMethod.class, null);
    } else if (type.equals("analytics_upload")) {
      return injector.getInstance(AnalyticsUploadHandler.class).handle(operationParams);
    } else {
      return chain.handle(operationParams);
    }
    return OperationResult.forSuccess(result);
  }

  private Parcelable fetchThread(String threadId) throws Exception {
    FetchThreadParams params = FetchThreadParams.newBuilder()
        .setThreadId(threadId)
        .setDataFreshness(DataFreshnessParam.CHECK_SERVER_FOR_NEW_DATA)
        .build();
    return run(FetchThreadMethod.class, params);
  }

  @SuppressWarnings("unchecked")
  private <PARAMS, RESULT> RESULT run(Class<? extends ApiMethod<PARAMS, RESULT>> method,
      Object params) throws Exception {
    return injector.getInstance(SingleMethodRunner.class)
        .run(injector.getInstance(method), (PARAMS) params);
  }
}
