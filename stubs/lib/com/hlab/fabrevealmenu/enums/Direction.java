// Stand-in for the FABRevealMenu library (com.hlab.fabrevealmenu), which no registry serves.
package com.hlab.fabrevealmenu.enums;

/** The side a reveal menu opens to. */
public enum Direction {
    LEFT, UP
}
