/*
 * Implemented by views that can show or hide a border at a given alpha.
 */
package com.telvafen.widget;

public interface BorderListener
{
    void setBorder(boolean visible, int alpha);
}
