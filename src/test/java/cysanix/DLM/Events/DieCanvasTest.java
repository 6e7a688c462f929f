/*
 * Checks the text DieCanvas.getDelay builds for the time between two millisecond stamps.
 */
package cysanix.DLM.Events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DieCanvasTest
{
    @Test
    void delayKeepsInnerZeroUnitsAndDropsLeadingOnes()
    {
        assertEquals("1d 1h 1m 1s ago", DieCanvas.getDelay(90061000L, 0));
        // 7205000 ms is 2 h and 5 s, so the zero minutes stay and the zero days go.
        assertEquals("2h 0m 5s ago", DieCanvas.getDelay(1000L + 7205000L, 1000L));
        assertEquals("just now", DieCanvas.getDelay(999, 0));
    }
}
