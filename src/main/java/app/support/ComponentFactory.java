/*
 * A Provider whose get builds one of three objects depending on kind. Kind 0 builds AppSettings
 * from a registration key, kind 1 builds a FontLoader from a context and asset name, and any other
 * kind delegates to a descriptor's factory. The meaning of first and second changes with kind.
 */
package app.support;

import android.content.Context;

import components.ComponentDescriptor;
import components.ComponentHolder;
import components.ComponentRequest;

import app.quaretix.FontLoader;

import inject.Provider;

import registry.ComponentClass;

import settings.AppSettings;

public final class ComponentFactory implements Provider {

    public final int kind;
    public final Object first;
    public final Object second;

    public ComponentFactory(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }


    /**
     * Fixes kind 1. It stores the context in second and the asset name in first, the slots case 1
     * casts them from.
     */
    public ComponentFactory(Context context, String assetName) {
        this.kind = 1;
        this.second = context;
        this.first = assetName;

    }


    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // For kind 0, first must be the registration and second a Context.
                AppRegistration componentRegistry = (AppRegistration) first;
                String key = componentRegistry.getKey();
                componentRegistry.components.get(ComponentClass.class);
                return new AppSettings((Context) second, key);

            case 1:

                return new FontLoader((Context) second, (String) first);

            // For any other kind, first is the holder and second the descriptor, and both are
            // wrapped in a ComponentRequest for the descriptor's factory.
            default: {
                ComponentHolder holder = (ComponentHolder) this.first;
                holder.getClass();
                ComponentDescriptor descriptor = ((ComponentDescriptor) this.second);
                return descriptor.factory.create(new ComponentRequest(descriptor, holder));
            }
        }
    }
}
