// Stand-in for the colour picker's shrunk listener interface: told each colour the user picks.
package com.github.danielnilsson9.colorpickerview.view;

public interface c {
    void a(int color);
}
