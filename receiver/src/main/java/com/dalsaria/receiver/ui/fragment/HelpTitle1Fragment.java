/*
 * Fills two vertical lists with fixed string resource ids and can pass key presses from both lists
 * on to one listener supplied by the caller. initView first hands each adapter its ids, then
 * initUi attaches the adapters and, only if a listener is already stored, installs the key
 * handlers. A caller must therefore call setOnKeyListener before the view is initialized. Both
 * lists share the same stored listener.
 */
package com.dalsaria.receiver.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.receiver.R;
import com.dalsaria.receiver.base.BaseFragment;
import com.dalsaria.receiver.databinding.FragmentHelpTitle1DescBinding;
import com.dalsaria.receiver.ui.adapter.HelpDescAdapter;
import com.smart.framework.utils.LogUtil;

import java.util.ArrayList;

/**
 * Help page showing two lists of description string resources, each with its own adapter.
 */
public class HelpTitle1Fragment extends BaseFragment<FragmentHelpTitle1DescBinding> {


    private FragmentHelpTitle1DescBinding binding = null;
    private final static String TAG = "HelpTitleFragment";
    /**
     * The key handlers read this field each time a key arrives, so a later setOnKeyListener call
     * changes the target only for lists that already got handlers in initUi.
     */
    private View.OnKeyListener listener;
    private final HelpDescAdapter helpDescAdapter1 = new HelpDescAdapter();
    private final HelpDescAdapter helpDescAdapter2 = new HelpDescAdapter();
    /**
     * Each entry is a string resource id, shown in this order by the adapter.
     */
    private final int[] title1describeTextRes = {
            R.string.help_step2_desc_1,
            R.string.help_step2_desc_2,
            2131886297,
    };
    /**
     * Same form as the first array, but it feeds the second list through helpDescAdapter2.
     */
    private final int[] title2describeTextRes = {
            R.string.help_step4_desc_1,
            R.string.help_step4_desc_2,
            2131886297,
    };

    private void initUi() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.rcvList1.setLayoutManager(layoutManager1);
        binding.rcvList1.setAdapter(helpDescAdapter1);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.rcvList2.setLayoutManager(layoutManager2);
        binding.rcvList2.setAdapter(helpDescAdapter2);
        LogUtil.d(TAG, "listener:" + listener);
        // Key listeners are installed only if setOnKeyListener ran before initUi. They pass
        // every key on to the stored listener and return its result.
        if (listener != null) {
            binding.rcvList1.setOnKeyListener((v, keyCode, event) -> {
                LogUtil.d(TAG, "keyCode:" + keyCode);
                return listener.onKey(v, keyCode, event);
            });
            binding.rcvList2.setOnKeyListener((v, keyCode, event) -> {
                LogUtil.d(TAG, "keyCode:" + keyCode);
                return listener.onKey(v, keyCode, event);
            });
        }
    }

    private void setAdapterData1() {
        ArrayList<Integer> data = new ArrayList<>();
        // Copies the ids into a list in array order, because the adapter takes a list. An empty
        // array gives an empty list.
        for (int i = 0; i < title1describeTextRes.length; i++) {
            data.add(title1describeTextRes[i]);
        }
        helpDescAdapter1.setItems(data);
        helpDescAdapter1.notifyDataSetChanged();
    }

    private void setAdapterData2() {
        ArrayList<Integer> data = new ArrayList<>();
        for (int i = 0; i < title2describeTextRes.length; i++) {
            data.add(title2describeTextRes[i]);
        }
        helpDescAdapter2.setItems(data);
        helpDescAdapter2.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initView(FragmentHelpTitle1DescBinding binding) {
        super.initView(binding);
        this.binding = binding;
        // Both adapters get their items before initUi attaches them, so each list has its items as
        // soon as it receives its adapter.
        setAdapterData1();
        setAdapterData2();
        initUi();
    }

    /**
     * Takes effect only when called before initView runs initUi.
     */
    public void setOnKeyListener(View.OnKeyListener listener) {
        this.listener = listener;
    }
}
