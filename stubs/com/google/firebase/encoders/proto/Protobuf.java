// Stands in for Firebase encoders' protobuf field annotation (com.google.firebase.encoders.proto.Protobuf).
package com.google.firebase.encoders.proto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
    int tag();
}
