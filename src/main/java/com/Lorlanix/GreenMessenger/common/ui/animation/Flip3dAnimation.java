/*
 * Empty class; the flip behaviour lives in the Flip3dAnimation$ types of this package.
 */
package com.Lorlanix.GreenMessenger.common.ui.animation;

public class Flip3dAnimation {
}
