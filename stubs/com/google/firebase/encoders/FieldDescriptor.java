// Stands in for Firebase encoders' field descriptor (com.google.firebase.encoders.FieldDescriptor), as the unused
// StringHelper.buildProtoField builds one: a name with annotation properties.
package com.google.firebase.encoders;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * The name and properties are kept but cannot be read back, unlike the Firebase class, which
 * offers getName and getProperty.
 */
public final class FieldDescriptor {
    private final String name;
    private final List<Annotation> properties;

    private FieldDescriptor(String name, List<Annotation> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public static final class Builder {
        private final String name;
        private final List<Annotation> properties = new ArrayList<>();

        Builder(String name) {
            this.name = name;
        }

        public <T extends Annotation> Builder withProperty(T property) {
            properties.add(property);
            return this;
        }

        public FieldDescriptor build() {
            return new FieldDescriptor(name, new ArrayList<>(properties));
        }
    }
}
