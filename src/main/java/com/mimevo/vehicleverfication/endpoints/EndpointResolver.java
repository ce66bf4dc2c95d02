package com.mimevo.vehicleverfication.endpoints;

/**
 * Maps region codes to API endpoints.
 *
 * <ul>
 *   <li>4 → {@code "api/getKPK"}</li>
 *   <li>3 → {@code "api/getsindh"}</li>
 *   <li>2 → {@code "api/getpunjab"}</li>
 *   <li>1 → {@code "api/getisb"}</li>
 * </ul>
 */
public final class EndpointResolver {

    /**
     * Resolve the API endpoint path for the given region.
     *
     * @param region region code (1 to 4)
     * @return endpoint path string, or "" if region is unknown
     */
    public static String getEndpoint(int region) {
        // Codes outside 1 to 4, including 0 and negatives, fall through to the empty string. Each
        // check is exact, so their order does not matter.
        if (region == 4) return "api/getKPK";
        if (region == 3) return "api/getsindh";
        if (region == 2) return "api/getpunjab";
        if (region == 1) return "api/getisb";
        return "";
    }
}
