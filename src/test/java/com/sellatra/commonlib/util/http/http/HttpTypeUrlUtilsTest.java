package com.sellatra.commonlib.util.http.http;

import static org.junit.Assert.assertEquals;

import com.sellatra.commonlib.base.mvvm.bean.CommonHost;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.http.http.bean.TypeUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host the login screen stores decides where the app's requests go (the host choice login rests on). */
@RunWith(RobolectricTestRunner.class)
public class HttpTypeUrlUtilsTest {

    @Test
    public void storedHostGivesTheLoginUrl() {
        // No host chosen and nobody logged in: no URL, so the login screen asks for an area first.
        assertEquals("", HttpTypeUrlUtils.getTypeUrl(1).getUrlHeader());

        CommonHost host = new CommonHost();
        host.name = "成都市";
        host.tfblue = "http://127.0.0.1:8016/tfblue";
        host.ticket = "http://127.0.0.1:8016/ticket";
        SharedUtils.setSelectHost(host);
        SharedUtils.setHost(host);

        TypeUrl login = HttpTypeUrlUtils.getTypeUrl(1);
        assertEquals("http://127.0.0.1:8016/tfblue/city/user/login", login.getUrlHeader() + login.getUrlDo());
        TypeUrl code = HttpTypeUrlUtils.getTypeUrl(19);
        assertEquals("http://127.0.0.1:8016/ticket/tfl/user/get-code", code.getUrlHeader() + code.getUrlDo());
    }
}
