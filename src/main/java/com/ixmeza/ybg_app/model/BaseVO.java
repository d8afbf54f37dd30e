/*
 * An empty base type that makes every subclass Serializable.
 */
package com.ixmeza.ybg_app.model;

import java.io.Serializable;

public class BaseVO implements Serializable {
}
