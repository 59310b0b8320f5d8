/*
 * Binds help-text rows whose items are string resource ids, highlighting certain phrases in each
 * string. onBindViewHolder checks which of the control_center, screen_mirroring, device_name and
 * airplay strings the raw text contains, then picks one of four span builders or plain text. Each
 * builder appends the resolved string to a fresh SpannableStringBuilder, finds each phrase with
 * indexOf and colors it with color_helper_text. Any failure is caught, so the row still gets its
 * text.
 */
package com.dalsaria.receiver.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.dalsaria.receiver.R;
import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.dalsaria.receiver.databinding.ItemHelpDescBinding;
import com.smart.framework.base.BaseBindingQuickAdapter;
import com.smart.framework.utils.LogUtil;

public class HelpDescAdapter extends BaseBindingQuickAdapter<Integer, ItemHelpDescBinding> {
    private static final String TAG = "HelpDescAdapter";

    /**
     * Colors the first occurrence of both the control_center and screen_mirroring phrases.
     * Example: if control_center is a 14-character phrase found at index 5, its span covers
     * indexes 5 to 19, with the end exclusive.
     */
    private SpannableStringBuilder getHelp112Text(@StringRes int id) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        try {
            String text=getContext().getResources().getString(id);
            // append returns the same builder, so spans set on spannable land on the object this
            // method returns.
            SpannableStringBuilder spannable = spannableStringBuilder.append(text);
            String textControlCenter = getContext().getResources().getString(R.string.control_center);
            String textScreenMirroring = getContext().getResources().getString(R.string.screen_mirroring);
            // indexOf gives -1 when a phrase is absent, and setSpan then throws; the catch logs
            // it, and the builder is returned holding the text plus any span already set.
            int textControlCenterStart = text.indexOf(textControlCenter);
            int textScreenMirroringStart = text.indexOf(textScreenMirroring);
            LogUtil.d(TAG, "textControlCenterStart: " + textControlCenterStart);
            LogUtil.d(TAG, "textScreenMirroringStart: " + textScreenMirroringStart);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_helper_text));
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_helper_text));
            spannable.setSpan(colorSpan, textControlCenterStart, textControlCenterStart + textControlCenter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(colorSpan1, textScreenMirroringStart, textScreenMirroringStart + textScreenMirroring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception e){
            LogUtil.e(TAG,"e: "+e.getMessage());
        }
        return spannableStringBuilder;
    }
    /**
     * Fills the string's format argument with the current AirPlay device name, then colors the
     * first place that name appears. If the template's own words contain the name earlier, that
     * earlier match is colored instead.
     */
    private SpannableStringBuilder setHelp115Text(@StringRes int id) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        try {
            String textDeviceName = AirPlayConnect.getInstance().getCurrentDeviceName();
            String text=getContext().getResources().getString(id,textDeviceName);
            SpannableStringBuilder spannable = spannableStringBuilder.append(text);
            int textDeviceNameStart = text.indexOf(textDeviceName);
            LogUtil.d(TAG, "textDeviceNameStart: " + textDeviceNameStart);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_helper_text));
            spannable.setSpan(colorSpan, textDeviceNameStart, textDeviceNameStart + textDeviceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception e){
            LogUtil.e(TAG,"e: "+e.getMessage());
        }
        return spannableStringBuilder;
    }
    /**
     * Same steps as getHelp112Text, but colors the control_center and airplay phrases.
     */
    private SpannableStringBuilder setHelp116Text(@StringRes int id) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        try {
            String text=getContext().getResources().getString(id);
            SpannableStringBuilder spannable = spannableStringBuilder.append(text);
            String textControlCenter = getContext().getResources().getString(R.string.control_center);
            String textAirPlay = getContext().getResources().getString(R.string.airplay);
            int textControlCenterStart = text.indexOf(textControlCenter);
            int textAirPlayStart = text.indexOf(textAirPlay);
            LogUtil.d(TAG, "textControlCenterStart: " + textControlCenterStart);
            LogUtil.d(TAG, "textAirPlayStart: " + textAirPlayStart);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_helper_text));
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_helper_text));
            spannable.setSpan(colorSpan, textControlCenterStart, textControlCenterStart + textControlCenter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(colorSpan1, textAirPlayStart, textAirPlayStart + textAirPlay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception e){
            LogUtil.e(TAG,"e: "+e.getMessage());
        }
        return spannableStringBuilder;
    }

    /**
     * Colors only the first airplay phrase.
     */
    private SpannableStringBuilder setHelp117Text(@StringRes int id) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        try {
            String text=getContext().getResources().getString(id);
            SpannableStringBuilder spannable = spannableStringBuilder.append(text);
            String textAirPlay = getContext().getResources().getString(R.string.airplay);
            int textAirPlayStart = text.indexOf(textAirPlay);
            LogUtil.d(TAG, "textAirPlayStart: " + textAirPlayStart);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_helper_text));
            spannable.setSpan(colorSpan1, textAirPlayStart, textAirPlayStart + textAirPlay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception e){
            LogUtil.e(TAG,"e: "+e.getMessage());
        }
        return spannableStringBuilder;
    }

    /**
     * item is a string resource id. The checks read the unformatted text, so the device_name
     * branch matches the words of that resource, not the live device name, which only
     * setHelp115Text fills in.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseBindingHolder holder, int position, @Nullable Integer item) {
        ItemHelpDescBinding binding = (ItemHelpDescBinding) holder.getViewBinding();
        String text=getContext().getResources().getString(item);
        String textControlCenter=getContext().getResources().getString(R.string.control_center);
        String textScreenMirroring=getContext().getResources().getString(R.string.screen_mirroring);
        String textDeviceName=getContext().getResources().getString(R.string.device_name);
        String textAirPlay = getContext().getResources().getString(R.string.airplay);
        // Branch order settles overlaps: text holding control center, screen mirroring and airplay
        // takes this branch, and text holding device_name and airplay takes the device-name
        // branch.
        if (text.contains(textControlCenter) && text.contains(textScreenMirroring)) {
            binding.tvName.setText(getHelp112Text(item));
        } else if (text.contains(textDeviceName)) {
            binding.tvName.setText(setHelp115Text(item));
        } else if (text.contains(textAirPlay)) {
            // Among airplay texts, those that also name control center get two highlights; the
            // rest get one.
            if (text.contains(textControlCenter)) {
                binding.tvName.setText(setHelp116Text(item));
            } else {
                binding.tvName.setText(setHelp117Text(item));
            }
        }else{
            // No known phrase is present, so the row gets plain text with no spans.
            binding.tvName.setText(getContext().getResources().getString(item));
        }
    }

    /**
     * Inflates with attachToParent false, so the root only takes layout params from viewGroup and
     * is not added to it here.
     */
    @Override
    public ItemHelpDescBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return ItemHelpDescBinding
                .inflate(layoutInflater, viewGroup, false);
    }
}
