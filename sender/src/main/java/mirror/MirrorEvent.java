package mirror;

import kotlin.jvm.internal.Intrinsics;
import events.EventParam;
import enums.EnumUtils;

/**
 * Immutable value: all four fields are final and set once in the constructor, and equals and
 * hashCode both cover all four.
 */
public final class MirrorEvent {

    public final int eventType;
    public final Enum subType;
    public final Object param;
    public final EventParam subParam;

    /**
     * Event构造
     * @param eventType event类型
     * @param subType event sub类型
     * @param param event参数
     * @param subParam event sub参数
     */
    public MirrorEvent(int eventType, Enum subType, Object param, EventParam subParam) {
        com.google.android.gms.ads.internal.client.OutlinedHelpers.checkEnumNotNull(eventType, "eventType");
        this.eventType = eventType;
        this.subType = subType;
        this.param = param;
        this.subParam = subParam;
    }

    /**
     * 获取event类型
     * @return eventType 类型
     */
    public final int getEventType() {
        return this.eventType;
    }

    /**
     * 获取event参数
     * @return Object类型，需要外部做转换处理
     */
    public final Object getParam() {
        return this.param;
    }

    /**
     * 获取event的sub参数
     * @return Object 类型，需要外部做转换处理
     */
    public final Object getSubParam() {
        return this.subParam;
    }

    /**
     * 获取sub类型
     * @return event sub类型
     */
    public final Object getSubType() {
        return this.subType;
    }

    /**
     * 类判等接口，涉及eventType、subType、param和subParam的判等
     * @param other 比较的对象
     * @return true 相等，false 不相等
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MirrorEvent)) {
            return false;
        } else {
            // The int type is compared first since it is the cheapest check; object fields follow.
            if (this.eventType != ((MirrorEvent)other).eventType) {
                return false;
            } else if (!this.subType.equals(((MirrorEvent)other).subType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.param, ((MirrorEvent)other).param)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subParam, ((MirrorEvent)other).subParam)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * hashCode 接口
     * @return hashcode 用int表示
     */
    public final int hashCode() {
        // Uses the usual 31-based combination over the same four fields that equals compares. A
        // null param or subParam adds 0, so events whose only differing content is null still hash
        // alike.
        int result = 31 * EnumUtils.hash(this.eventType) + this.subType.hashCode();
        int paramHash;
        if (this.param == null) {
            paramHash = 0;
        } else {
            paramHash = this.param.hashCode();
        }

        result = 31 * result + paramHash;
        return 31 * result + (this.subParam == null ? 0 : this.subParam.hashCode());
    }

    /**
     * 输出接口
     * @return MirrorEvent 对象输出
     */
    public final String toString() {
        int typeValue = this.eventType;
        String type;
        // Only eventType 1, 2 and 3 have names here; any other value prints as the text "null".
        if (typeValue == 1) {
            type = "STATUS";
        } else if (typeValue == 2) {
            type = "ERROR";
        } else if (typeValue != 3) {
            type = "null";
        } else {
            type = "PREPARE";
        }

        return "MirrorEvent(eventType=" + type + ", subType=" + this.subType + ", param=" + this.param + ", subParam=" + this.subParam + ')';
    }

}
