/*
 * Runs the app's own request code under Robolectric against the server that AppHost.server()
 * gives. Before any request, chooseFirstArea fetches the area list through CommonService and
 * stores the first area as both the selected and the current host, so later URLs resolve to that
 * server. HttpUtil replies arrive on a worker thread, and Reply hands each one to the test thread
 * through a latch.
 */
package com.sellatra.commonlib.util.http.http.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sellatra.commonlib.base.mvvm.bean.CommonHost;
import com.sellatra.commonlib.base.mvvm.data.CommonService;
import com.sellatra.commonlib.base.mvvm.http.okhttp.HttpManager;
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack;
import com.sellatra.commonlib.bean.login.LoginData;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.melrolin.tfblue.host.AppHost;

/** The app's own request path (area list, signed posts, reply codes) against the server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class QueryUserServerTest {

    /** One reply of HttpUtil, which calls back on its worker thread. */
    private static class Reply implements HttpUtil.setOnHttpCallBackListener {
        /**
         * Counted down by the first reply; await fails the test if 20 seconds pass without one.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * -1 stands for no reply yet; the field is read only after await.
         */
        int result = -1;
        RetData<?> data;

        @Override
        public void onHttpCallBackListener(int requestType, int result, Object jsonObj) {
            this.result = result;
            this.data = (RetData<?>) jsonObj;
            done.countDown();
        }

        Reply await() throws InterruptedException {
            assertTrue("no reply", done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    /** Asks the server for its areas the way the login screen does, and stores the first as the chosen one. */
    private static CommonHost chooseFirstArea() throws Exception {
        // Called for its effect before the host request; its result is not kept here.
        AppHost.server();
        // A one-slot array lets the anonymous callback pass its result out: the list on success,
        // the error text on failure, and null while waiting.
        final Object[] hosts = new Object[1];
        CommonService.Companion.share().getHosts(new ICallBack<RetData<List<CommonHost>>>() {
            @Override
            public void onSuccess(RetData<List<CommonHost>> data) {
                hosts[0] = data.getData();
            }

            @Override
            public void onFail(String error) {
                hosts[0] = error;
            }
        });
        // Settles up to 100 times for 100 ms each, about ten seconds, until one of the callbacks
        // fills the slot.
        for (int i = 0; i < 100 && hosts[0] == null; i++) {
            AppHost.settle(100);
        }
        @SuppressWarnings("unchecked")
        CommonHost host = ((List<CommonHost>) hosts[0]).get(0);
        SharedUtils.setSelectHost(host);
        SharedUtils.setHost(host);
        return host;
    }

    @Test
    public void passwordLoginChecksThePairAtTheChosenArea() throws Exception {
        CommonHost host = chooseFirstArea();
        assertTrue(host.tfblue, host.tfblue.startsWith(AppHost.server().getBaseUrl()));

        Reply ok = new Reply();
        HttpQueryUtils.share().queryUser.login("13800000001", "Tfb@7e5x", "", "", ok);
        LoginData user = (LoginData) ok.await().data.getData();
        // Result 0 is success; a wrong password gives result 10 with the server's message.
        assertEquals(0, ok.result);
        assertFalse(user.getKey().isEmpty());
        assertFalse(user.getAccessControlList().isEmpty());

        Reply wrong = new Reply();
        HttpQueryUtils.share().queryUser.login("13800000001", "not-it", "", "", wrong);
        assertEquals(10, wrong.await().result);
        assertEquals("账号或密码错误", wrong.data.getMsg());
    }

    @Test
    public void aRequestWithNoSessionSendsTheAppBackToLogin() throws Exception {
        chooseFirstArea();
        // Set to true first, so that the drop to false can only come from this request's
        // logged-out reply.
        HttpManager.Companion.share().setCanQueryData(true);

        Reply reply = new Reply();
        HttpQueryUtils.share().queryUser.getUserInfo(reply);
        // Sleeps on the test thread for up to ten seconds while the worker thread handles the
        // reply, then lets posted main-thread work run before the checks.
        for (int i = 0; i < 100 && HttpManager.Companion.share().getCanQueryData(); i++) {
            Thread.sleep(100);
        }
        AppHost.settle(100);

        assertFalse(HttpManager.Companion.share().getCanQueryData());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertNotNull(sent);
        assertTrue(sent.stream().anyMatch(i -> Define.BROADCAST_LOGIN_OTHER_DEVICE.equals(i.getAction())));
        // The latch still stands at 1, so the listener was never called for this request.
        assertEquals("a logged-out reply reaches no screen", 1, reply.done.getCount());
    }
}
