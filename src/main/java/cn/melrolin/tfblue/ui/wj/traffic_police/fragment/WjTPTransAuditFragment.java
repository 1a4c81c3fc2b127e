package cn.melrolin.tfblue.ui.wj.traffic_police.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.melrolin.tfblue.R;

import com.google.android.material.tabs.TabLayout;

/**
 * 运输审核: two tabs, transport line audits (section 1) and temporary disposal audits
 * (section 2), each a WjTPTransLineListFragment. The pages share startTime and endTime, so the
 * date range chosen on one tab holds on the other.
 */
public class WjTPTransAuditFragment extends Fragment {

    public String startTime;
    public String endTime;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wj_fragment_tp_trans_audit, container, false);
        TabLayout tabLayout = root.findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("线路审核"));
        tabLayout.addTab(tabLayout.newTab().setText("临时处置审核"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSection(tab.getPosition() + 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (savedInstanceState == null) {
            showSection(1);
        }
        return root;
    }

    private void showSection(int sectionNumber) {
        WjTPTransLineListFragment page = new WjTPTransLineListFragment(this, sectionNumber);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.auditContainer, page)
                .commitAllowingStateLoss();
        // The page loads its list when it is shown to the user, as a pager would tell it.
        page.setUserVisibleHint(true);
    }
}
