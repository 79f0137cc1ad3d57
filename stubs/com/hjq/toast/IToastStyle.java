// Stand-in for hjq Toast (com.hjq:toast): the style a toast is shown with (position only here).
package com.hjq.toast;

public interface IToastStyle {
    int getGravity();

    int getXOffset();

    int getYOffset();
}
