package app.mirror.ui;

import androidx.fragment.app.FragmentActivity;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.BillingActivity;
import com.dalvevan.mirror.sender.ui.MainActivity;
import com.dalvevan.mirror.sender.ui.view.LoadingAnimationWrapper;

import kotlin.NoWhenBranchMatchedException;

import app.mirror3.CastController;
import app.mirror3.MirrorManager;
import builtins.BuilderBase;
import builtins.StringSerializer;
import builtins.serverBase;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import descriptors.EmptyBuilderAction;
import descriptors.SerialDescriptor;
import descriptors.SerialKind;
import descriptors.decoderBase;
import descriptors.newBuilder;
import encoding.BuilderBuilder;
import enums.EnumUtils;
import executor.BaseExecutorServiceProvider;
import factory.DescriptorBuilders;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import internal.ObjectRef;
import internal.TypeReference;
import json.ElementNode;
import reflect.TypeProjection;
import serialization.PolymorphicSerializer;

/**
 * One function object serves many call sites. Kind selects the branch, and each branch casts both
 * target and value to its own types, so kind, target and argument must be paired as that branch
 * expects.
 */
public final class ActivityFunction extends Lambda implements Function1 {

    public final int kind;
    public final Object target;

    public ActivityFunction(Object target, int param) {
        super(1);
        this.kind = param;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        boolean z = true;
        EmptyList emptyList = EmptyList.INSTANCE;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        newBuilder newbuilder;
        switch (kind) {


            case 0:
                boolean example = ((Boolean) value).booleanValue();
                // Only a false result reports a failure. True returns without touching the
                // activity.
                if (!example) {
                    int flag = BillingActivity.DEFAULT_FLAG;
                    ((BillingActivity) target).onPurchaseFailed(false);
                }
                return unit;


            case 1:
                boolean isSuccess = ((Boolean) value).booleanValue();
                ((LoadingAnimationWrapper) ((MainActivity) target).findCachedViewById(R.id.main_banner_wrapper)).stopAnimation(isSuccess);
                return unit;


            case 2:
                long sessionId = ((Number) value).longValue();
                CastController controller = (CastController) MirrorManager.sessionStates.get(sessionId);
                // This returns true only when a controller is registered for the session id and
                // its handle call returns true. A missing controller yields false.
                return controller == null || true != controller.handle((FragmentActivity) target, sessionId) ? false : z;


            case 3:
                // A collection that contains itself prints a placeholder here instead of recursing
                // into itself.
                return value == target ? "(this Collection)" : String.valueOf(value);


            case 4:
                TypeProjection parentType = (TypeProjection) value;
                int i = parentType.variance;
                String string;
                // variance 0 is the star projection
                if (i == 0) {
                    string = "*";
                } else {
                    TypeReference argumentKType = parentType.type;
                    TypeReference reference;
                    if (argumentKType != null) {
                        reference = argumentKType;
                    } else {
                        reference = null;
                    }
                    // If there is no type or no readable name, String.valueOf is used, which
                    // yields "null" for a null type.
                    if (reference == null || (string = reference.asString(true)) == null) {
                        string = String.valueOf(argumentKType);
                    }
                    // Ordinal 0 leaves the name unprefixed, 1 prefixes "in " and 2 prefixes "out
                    // ". Any other ordinal throws.
                    int ordinal = EnumUtils.ordinal(i);
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new NoWhenBranchMatchedException();
                            }
                            string = "out ".concat(string);
                        } else {
                            string = "in ".concat(string);
                        }
                    }
                }

                return string;


            case 5:
                ((BaseExecutorServiceProvider) target).release();
                return unit;


            case 6:
                newbuilder = (newBuilder) value;
                newbuilder.annotations = emptyList;
                return unit;


            case 7:
                newbuilder = (newBuilder) value;
                newBuilder.element(newbuilder, "type", StringSerializer.descriptor);
                // The descriptor name embeds the base class's simple name. A base class Shape
                // gives "kotlinx.serialization.Polymorphic<Shape>".
                newBuilder.element(newbuilder, "value",
                        DescriptorBuilders.buildSerialDescriptor("kotlinx.serialization.Polymorphic<"
                        + ((PolymorphicSerializer) target).baseClass.getSimpleName() + ">", SerialKind.CONTEXTUAL,
                        new SerialDescriptor[0], EmptyBuilderAction.INSTANCE));
                newbuilder.annotations = emptyList;
                return unit;


            case 8:
                Number intValue = (Number) value;
                decoderBase defaultValueBase = (decoderBase) target;
                // The index must be valid for both elementNames and elementDescriptors, otherwise
                // the array access throws. The result reads "name: serialName".
                String nestedName = defaultValueBase.elementNames[intValue.intValue()];
                SerialDescriptor builtinNestedEntryPoint = defaultValueBase.elementDescriptors[intValue.intValue()];
                return nestedName + ": " + builtinNestedEntryPoint.getSerialName();


            case 9:
                newbuilder = (newBuilder) value;
                newbuilder.annotations = emptyList;
                return unit;


            case 10:
                Number intValue2 = (Number) value;
                serverBase structDescr = (serverBase) target;
                String opMsg = structDescr.elementNames[intValue2.intValue()];
                // Here the name comes from the array but the descriptor comes from
                // getElementDescriptor, so both must accept the same index range.
                SerialDescriptor nestedBuiltinEntryPoint = structDescr.getElementDescriptor(intValue2.intValue());
                return opMsg + ": " + nestedBuiltinEntryPoint.getSerialName();


            case 11:
                newbuilder = (newBuilder) value;
                BuilderBase builderBase = (BuilderBase) target;
                // The call order fixes the element order as first, second, third.
                newBuilder.element(newbuilder, "first", builderBase.firstSerializer.getDescriptor());
                newBuilder.element(newbuilder, "second", builderBase.secondSerializer.getDescriptor());
                newBuilder.element(newbuilder, "third", builderBase.thirdSerializer.getDescriptor());
                return unit;


            case 12:
                ElementNode descr = (ElementNode) value;
                BuilderBuilder parser = (BuilderBuilder) target;
                // The element is filed under the most recent tag on the stack.
                parser.putElement((String) CollectionsKt.last(parser.tagStack), descr);
                return unit;


            default:
                ElementNode node = (ElementNode) value;
                ((ObjectRef) target).element = node;
                return unit;
        }


    }
}
