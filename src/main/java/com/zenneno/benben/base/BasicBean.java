/*
 * Empty base class whose only role is to make its subclasses java.io.Serializable.
 */
package com.zenneno.benben.base;

import java.io.Serializable;

public class BasicBean implements Serializable {
}
