package app.mirror;

import enums.EnumUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Event with a type and three optional values. Any of subType, param and subParam may be null.
 */
public final class MirrorEvent {
   public final int eventType;
   public final Object param;
   public final Object subParam;
   public final Object subType;

   public MirrorEvent(int eventType, Object subType, Object param, Object subParam) {
      com.google.android.gms.ads.internal.client.OutlinedHelpers.checkEnumNotNull(eventType, "eventType");
      this.eventType = eventType;
      this.subType = subType;
      this.param = param;
      this.subParam = subParam;
   }

   /**
    * Null fields count as equal only to null.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MirrorEvent)) {
         return false;
      } else {
         MirrorEvent event = (MirrorEvent)other;
         if (this.eventType != event.eventType) {
            return false;
         } else if (!Intrinsics.areEqual(this.subType, event.subType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.param, event.param)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.subParam, event.subParam);
         }
      }
   }

   /**
    * The result equals ((ordinal*31 + h(subType))*31 + h(param))*31 + h(subParam), where null
    * hashes to 0. With all fields null and ordinal 2, the hash is 59,582.
    */
   public int hashCode() {
      int typeHash = EnumUtils.ordinalOf(this.eventType);
      byte multiplier = 31;
      int result = typeHash * multiplier;
      Object value = this.subType;
      int subParamHash = 0;
      int fieldHash;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      fieldHash = (result + fieldHash) * multiplier;
      value = this.param;
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      value = this.subParam;
      typeHash = subParamHash;
      if (value != null) {
         typeHash = value.hashCode();
      }

      return (fieldHash + result) * multiplier + typeHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("MirrorEvent(eventType=");
      int type = this.eventType;
      String typeName;
      // Only types 1 to 3 have names. Any other type prints "null".
      if (type == 1) {
         typeName = "STATUS";
      } else if (type == 2) {
         typeName = "ERROR";
      } else if (type == 3) {
         typeName = "CUSTOM";
      } else {
         typeName = "null";
      }

      builder = builder.append(typeName).append(", subType=").append(this.subType).append(", param=").append(this.param).append(", subParam=").append(this.subParam).append(")");
      return builder.toString();
   }
}
