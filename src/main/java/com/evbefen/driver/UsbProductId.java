/*
 * Recognises the supported USB readers by vendor and product id, and maps each product id to a
 * display name and a property flag. isDeviceSupported checks the single vendor id first and then
 * scans the id table. nameOfDevice scans the same table without any vendor check. getPropFlag uses
 * its own switch instead of the table. The nested interfaces only hold integer code constants.
 */
package com.evbefen.driver;

public class UsbProductId {

    private static final int EvbeFen_VID = 0x1F63;

    // Define iShield Binocular product id
    private static final int ISHIELDBINO_PID = 0xF005;

    // Define iShield Monocular product id
    private static final int ISHIELDMONO_PID = 0xF001;
    private static final int ISHIELDMONO_LONGRANGE_PID = 0xF002;
    /**
     * This id and the next one share the name "IriShield Multimodal" in the names table.
     */
    private static final int ISHIELDMONO_MULTIMODAL_PID = 0xF014;
    private static final int ISHIELDMONO_MULTIMODAL_LONGRANGE_PID = 0xF015;

    /**
     * Parallel to EvbeFen_Names: index i of one matches index i of the other, so both arrays must
     * keep the same order and length.
     */
    private static int[] EvbeFen_PIDs = {ISHIELDMONO_PID, ISHIELDBINO_PID, ISHIELDMONO_LONGRANGE_PID, ISHIELDMONO_MULTIMODAL_PID, ISHIELDMONO_MULTIMODAL_LONGRANGE_PID};
    private static String[] EvbeFen_Names = {"IriShield M2120", "IriShield B2121", "IriShield M2121", "IriShield Multimodal", "IriShield Multimodal"};

    /**
     * Example: vid 0x1F63 with pid 0xF002 matches at index 2 and returns true. Any other vid
     * returns false without scanning.
     */
    public static boolean isDeviceSupported(int vid, int pid)
    {
        boolean isidcard_supported = false;

        if (vid == EvbeFen_VID)
        {
            for (int i=0; i< EvbeFen_PIDs.length; i++)
            {
                if (pid == EvbeFen_PIDs[i])
                {
                    isidcard_supported = true;
                    break;
                }
            }
        }

        return isidcard_supported;
    }

    public static int numOfDeviceSupported()
    {
        return EvbeFen_PIDs.length;
    }

    /**
     * Returns the empty string when no id matches. The loop does not break, so with duplicate ids
     * the last match would win; the current ids are all distinct.
     */
    public static String nameOfDevice(int pid)
    {
        String name = "";
        for (int i=0; i< EvbeFen_PIDs.length; i++)
        {
            if (pid == EvbeFen_PIDs[i])
            {
                name = EvbeFen_Names[i];
            }
        }

        return name;
    }

    public interface IddkProductFamily {
        int IDDK_PFAMILY_F = 0x00;
        int IDDK_PFAMILY_A = 0x01;
    }

    public interface IddkProductModal {
        int IDDK_PMODAL_MONOCULAR = 0x00;
        int IDDK_PMODAL_BINOCULAR = 0x01;
    }

    public interface IddkProductLine {
        int IDDK_PLINE_IRICAMMES = 0x00;
        int IDDK_PLINE_IRITERMINAL = 0x01;
        int IDDK_PLINE_COURIER = 0x02;
        int IDDK_PLINE_SHIELD = 0x03;
    }

    public interface IddkProductSeries {
        int IDDK_PSERIE_S = 0x00;
        int IDDK_PSERIE_C = 0x01;
        int IDDK_PSERIE_N = 0x02;
    }

    /**
     * Both monocular ids share one flag, and the binocular flag differs from it only in the
     * second-highest byte. Every other pid, including the two multimodal ids, yields -1.
     */
    public static int getPropFlag(int pid)
    {
        int propflag = 0;

        switch (pid)
        {
            case ISHIELDMONO_PID:
            case ISHIELDMONO_LONGRANGE_PID:
                propflag = 0x03000000;
                break;

            case ISHIELDBINO_PID:
                propflag = 0x03010000;
                break;

            default:
                propflag = -1;
                break;
        }

        return propflag;
    }
}
