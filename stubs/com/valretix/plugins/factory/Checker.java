// Stand-in for the Valretix core's annotation that marks a room's checker.
package com.valretix.plugins.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Checker {
}
