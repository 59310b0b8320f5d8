/*
 * Shows one vertical list of string resource ids taken from the fragment arguments and can pass
 * its key presses on to a listener supplied by the caller. initView only stores the binding.
 * onViewCreated then reads the ids, fills the adapter and calls initUi, which uses that binding,
 * so the binding must already be set at that point.
 */
package com.dalsaria.receiver.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.receiver.databinding.FragmentHelpTitle2DescBinding;
import com.dalsaria.receiver.ui.adapter.HelpDescAdapter;
import com.smart.framework.base.BaseBindingFragment;
import com.smart.framework.utils.LogUtil;

import java.util.ArrayList;

/**
 * Help page with a single list whose string resource ids come from the arguments under
 * "help_data".
 */
public class HelpTitle2Fragment extends BaseBindingFragment<FragmentHelpTitle2DescBinding> {


    private FragmentHelpTitle2DescBinding binding = null;
    private final static String TAG = "HelpTitleFragment";
    private View.OnKeyListener listener;
    private final HelpDescAdapter helpDescAdapter1 = new HelpDescAdapter();
    /**
     * Set only in onViewCreated. setAdapterData1 reads its length, so it must be non-null before
     * that call.
     */
    private int[] data;
    private void initUi() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.rcvList1.setLayoutManager(layoutManager1);
        binding.rcvList1.setAdapter(helpDescAdapter1);
        LogUtil.d(TAG, "listener:" + listener);
        if (listener != null) {
            binding.rcvList1.setOnKeyListener((v, keyCode, event) -> {
                LogUtil.d(TAG, "keyCode:" + keyCode);
                return listener.onKey(v, keyCode, event);
            });
        }
    }

    private void setAdapterData1() {
        ArrayList<Integer> data = new ArrayList<>();
        for (int i = 0; i < this.data.length; i++) {
            data.add(this.data[i]);
        }
        helpDescAdapter1.setItems(data);
        helpDescAdapter1.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments and the "help_data" array are used without checks, so the fragment must be
        // created with arguments that hold an int array under that key.
        Bundle bundle = getArguments();
        data = bundle.getIntArray("help_data");
        // The adapter is filled before initUi attaches it, so the list has its items as soon as it
        // receives the adapter.
        setAdapterData1();
        initUi();

    }


    @Override
    public void initView(FragmentHelpTitle2DescBinding binding) {
        super.initView(binding);
        this.binding = binding;
    }

    /**
     * Takes effect only when called before onViewCreated runs initUi.
     */
    public void setOnKeyListener(View.OnKeyListener listener) {
        this.listener = listener;
    }

}
