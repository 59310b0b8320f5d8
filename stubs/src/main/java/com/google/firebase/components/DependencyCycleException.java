// Stand-in for Firebase's component dependency-cycle exception (Firebase is not served here).
package com.google.firebase.components;

import java.util.List;

public class DependencyCycleException extends RuntimeException {
    private final List<?> componentsInCycle;

    public DependencyCycleException(List<?> componentsInCycle) {
        super("Dependency cycle detected: " + componentsInCycle);
        this.componentsInCycle = componentsInCycle;
    }

    public List<?> getComponentsInCycle() {
        return componentsInCycle;
    }
}
