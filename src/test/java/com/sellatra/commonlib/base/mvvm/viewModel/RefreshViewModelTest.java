package com.sellatra.commonlib.base.mvvm.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The paging every pulled list rests on: pull-up asks for the next page and appends it, a failed
 * page is asked for again, and pull-down starts over at page 1 with the new list.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshViewModelTest {

    private static List<String> page(int size) {
        return new ArrayList<>(Collections.nCopies(size, "工地"));
    }

    @Test
    public void pagesFollowPullsAndFailures() {
        RefreshViewModel<String> vm = new RefreshViewModel<String>() {
        };
        vm.getOnRefreshCommand().exectue(null);
        vm.dealSuccess(false, page(20));
        assertEquals(1, vm.getPage());
        assertFalse(vm.getShowNoData().get());

        vm.getOnLoadmoreCommand().exectue(null);
        assertEquals(2, vm.getPage());
        vm.dealFail(true, "网络错误");
        // The failed page is asked for again and the list keeps what it had.
        assertEquals(1, vm.getPage());
        assertEquals(20, vm.getDatas().size());

        vm.getOnLoadmoreCommand().exectue(null);
        vm.dealSuccess(true, page(5));
        assertEquals(2, vm.getPage());
        assertEquals(25, vm.getOData().get().size());

        vm.getOnRefreshCommand().exectue(null);
        vm.dealSuccess(false, page(0));
        assertEquals(1, vm.getPage());
        assertTrue(vm.getShowNoData().get());
        ShadowLooper.idleMainLooper();
    }
}
