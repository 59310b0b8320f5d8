/*
 * Help screen with a list of seven titles on one side and a content frame (R.id.frame_help) on the
 * other. setAdapterData builds one HelpItem per title and initRcvList hands that list to
 * HelpTitleAdapter; initView then shows HelpTitle1Fragment for the preselected first title.
 * Clicking a row goes through selectItem. selectItem moves the selected flag between HelpItems,
 * tracked in currentSelectedItem and currentSelectedIndex. It then swaps the frame to the reused
 * HelpTitle1Fragment or to a new HelpTitle2Fragment given a string-resource array. On TV the first
 * row takes focus after layout, and D-pad left inside a fragment returns focus to the highlighted
 * row.
 */
package com.dalsaria.receiver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.receiver.R;
import com.dalsaria.receiver.base.BaseActivity;
import com.dalsaria.receiver.databinding.ActivityAppHelpBinding;
import com.dalsaria.receiver.ui.adapter.HelpTitleAdapter;
import com.dalsaria.receiver.ui.fragment.HelpTitle1Fragment;
import com.dalsaria.receiver.ui.fragment.HelpTitle2Fragment;
import com.smart.framework.utils.LogUtil;

import java.util.ArrayList;

import model.HelpItem;
import util.DeviceModeUtil;

public class HelpActivity extends BaseActivity<ActivityAppHelpBinding> {

    public String TAG = "HelpActivity";

    private ActivityAppHelpBinding binding;
    private final HelpTitleAdapter helpTitleAdapter = new HelpTitleAdapter();
    /**
     * Created once in initView and reused each time the type 0 title is selected again.
     */
    private HelpTitle1Fragment helpTitle1Fragment;
    private FragmentManager fragmentManager;
    /**
     * Set only by replaceFragment; the first fragment committed in initView is not recorded here.
     */
    private Fragment currentFragment;
    /**
     * One list row per entry, in this order. The entry's index becomes HelpItem.type, which
     * selectItem maps to content: type 0 shows HelpTitle1Fragment, and types 1 to 6 use title2
     * through title7 describeTextRes.
     */
    private final int[] titleTextRes = new int[]{
            R.string.help_title_1, R.string.help_title_2, R.string.help_title_3,
            R.string.help_title_4, R.string.help_title_5, R.string.help_title_6,
            R.string.help_title_7};
    /**
     * Body strings per title, passed to HelpTitle2Fragment under "help_data". For example, type 4
     * selects title5describeTextRes, which has four strings.
     */
    private final int[] title2describeTextRes = new int[]{
            R.string.help_title2_describe_1, R.string.help_title2_describe_2, R.string.help_title2_describe_3};
    private final int[] title3describeTextRes = new int[]{
            R.string.help_title3_describe_1, R.string.help_title3_describe_2, R.string.help_title3_describe_3};
    private final int[] title4describeTextRes = new int[]{
            R.string.help_title4_describe_1, R.string.help_title4_describe_2, R.string.help_title4_describe_3};
    private final int[] title5describeTextRes = new int[]{
            R.string.help_title5_describe_1, R.string.help_title5_describe_2, R.string.help_title5_describe_3,
            R.string.help_title5_describe_4};
    private final int[] title6describeTextRes = new int[]{
            R.string.help_title6_describe_1, R.string.help_title6_describe_2, R.string.help_title6_describe_3};
    private final int[] title7describeTextRes = new int[]{
            R.string.help_title7_describe_1, R.string.help_title7_describe_2};
    /**
     * Filled once by setAdapterData and given to the adapter. selectItem mutates the selected flag
     * on these same HelpItem objects.
     */
    private ArrayList<HelpItem> problemItems = new ArrayList<>();
    /**
     * Adapter position of the highlighted row, starting at 0. The D-pad left handler also uses it
     * as the list child index to refocus.
     */
    private int currentSelectedIndex;
    private HelpItem currentSelectedItem;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }

    /**
     * Pairs the exit transition with the entry transition set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.anim_bottom_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.fade_in);
        // replaceFragment depends on this, so selectItem must not run before onCreate.
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Replaces whatever is in frame_help. isAnim only decides whether the transaction goes on the
     * back stack. selectItem always passes false, so pressing back does not step through earlier
     * help pages.
     */
    public void replaceFragment(Fragment fragment, boolean isAnim) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_help, fragment);
        if (isAnim) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
        currentFragment = fragment;
    }

    /**
     * setAdapterData runs before initRcvList because the list must be filled before the adapter
     * gets it. The first fragment is committed directly because item 0 is already marked selected,
     * so selectItem would return early for it.
     */
    @Override
    public void initView(ActivityAppHelpBinding bind) {
        super.initView(bind);
        binding = bind;
        // INVISIBLE hides the back group on TV but keeps its layout space.
        if (DeviceModeUtil.isTv()) {
            binding.groupBack.setVisibility(View.INVISIBLE);
        } else {
            binding.groupBack.setVisibility(View.VISIBLE);
        }

        setAdapterData();
        initRcvList();

        helpTitle1Fragment = new HelpTitle1Fragment();
        // Lets D-pad keys inside the fragment reach keyListener.
        helpTitle1Fragment.setOnKeyListener(keyListener);

        getSupportFragmentManager()
                .beginTransaction().replace(R.id.frame_help, helpTitle1Fragment).commit();

        binding.viewClickClose.setOnClickListener(v -> finish());
    }

    private void initRcvList() {
        helpTitleAdapter.setItems(problemItems);
        helpTitleAdapter.notifyDataSetChanged();
        binding.rcvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rcvList.setAdapter(helpTitleAdapter);
        helpTitleAdapter.setOnItemFocusChangeListener(new HelpActivityFocusListener(this));
        // A click on row 3, for example, calls selectItem with the item at position 3 and swaps
        // the frame to type 3 content.
        helpTitleAdapter.setOnItemClickListener((adapter, view, position) -> selectItem(helpTitleAdapter.getItem(position), position));
        if (DeviceModeUtil.isTv()) {
            // Waits for a layout pass so rows exist before focusing one. The listener removes
            // itself first, so it runs only once.
            binding.rcvList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.rcvList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (helpTitleAdapter.getItemCount() > 0) {
                        // getChildAt(0) is the first attached row view, which may be null if
                        // nothing has been laid out.
                        View viewByPosition = binding.rcvList.getChildAt(0);
                        if (viewByPosition != null) {
                            viewByPosition.requestFocus();
                        }
                    }
                }
            });
        }
    }

    /**
     * Appends to problemItems without clearing it, so running it a second time would add a
     * duplicate set of rows.
     */
    private void setAdapterData() {
        for (int i = 0; i < titleTextRes.length; i++) {
            HelpItem helpItem = new HelpItem();
            helpItem.textRes = titleTextRes[i];
            helpItem.type = i;
            if (i == 0) {
                helpItem.selected = true;
                currentSelectedItem = helpItem;
                currentSelectedIndex = i;
            }
            problemItems.add(helpItem);
        }
    }

    /**
     * Returns early for null or for the row already selected, compared with HelpItem.equals.
     * Otherwise it marks the new row, refreshes it, clears and refreshes the old row, records the
     * new index, then swaps content. For example, moving from row 0 to row 5 marks item 5, unmarks
     * item 0, and shows a HelpTitle2Fragment with title6describeTextRes.
     */
    public final void selectItem(HelpItem item, int position) {
        if (item == null) {
            return;
        }
        if (currentSelectedItem.equals(item)) {
            return;
        }
        item.selected = true;
        helpTitleAdapter.notifyItemChanged(position);

        currentSelectedItem.selected = false;
        // Writes the same object back at its old index; the change that matters is the selected
        // flag cleared just above.
        problemItems.set(currentSelectedIndex, currentSelectedItem);
        helpTitleAdapter.notifyItemChanged(currentSelectedIndex);
        currentSelectedItem = item;
        currentSelectedIndex = position;

        if (item.type == 0) {
            replaceFragment(helpTitle1Fragment, false);
        } else {
            // Stays null for a type outside 1 to 6, and is then put into the bundle as is.
            int[] describeTextRes = null;
            if (item.type == 1) {
                describeTextRes = title2describeTextRes;
            } else if (item.type == 2) {
                describeTextRes = title3describeTextRes;
            } else if (item.type == 3) {
                describeTextRes = title4describeTextRes;
            } else if (item.type == 4) {
                describeTextRes = title5describeTextRes;
            } else if (item.type == 5) {
                describeTextRes = title6describeTextRes;
            } else if (item.type == 6) {
                describeTextRes = title7describeTextRes;
            }
            // A new instance is built on each selection, and its content comes only from the
            // "help_data" argument.
            HelpTitle2Fragment helpTitle2Fragment = new HelpTitle2Fragment();
            helpTitle2Fragment.setOnKeyListener(keyListener);
            Bundle bundle = new Bundle();
            bundle.putIntArray("help_data", describeTextRes);
            helpTitle2Fragment.setArguments(bundle);
            replaceFragment(helpTitle2Fragment, false);
        }
    }

    /**
     * Shared by both fragment types. Returning true consumes the key; returning false leaves it to
     * default handling.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            LogUtil.d(TAG, "keyCode:" + keyCode);
            switch (keyCode) {
                // Down is consumed, so focus does not move down inside the content.
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    // Consumed without moving focus
                }
                break;
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    LogUtil.d(TAG, "KEYCODE_DPAD_LEFT");
                    if (helpTitleAdapter.getItemCount() > 0) {
                        // Sends focus back to the list row at currentSelectedIndex, so leaving the
                        // content lands on the title being shown.
                        View viewByPosition = binding.rcvList.getChildAt(currentSelectedIndex);
                        if (viewByPosition != null) {
                            viewByPosition.requestFocus();
                        }
                    }
                }
                break;
                // Right, up and all other keys fall through to normal focus handling.
                default:
                    return false;
            }
            return true;
        }
    };

}
