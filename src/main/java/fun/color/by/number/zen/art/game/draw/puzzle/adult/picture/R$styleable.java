/*
 * Holds five int arrays of attribute ids whose lengths match their names (eight, fourteen, seven,
 * ten and twelve). Each array is sorted in ascending order, and a value's index in its array is
 * its position in the list.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$styleable
{
	/**
	 * final fixes only the array reference, not its elements; unlike the int constants elsewhere,
	 * array contents are not inlined, so callers read this same object at run time.
	 */
	public static final int 	attrIdsEight[] = {2130968730, 2130969090, 2130969318,
            2130969337, 2130969459, 2130969460, 2130969461, 2130969479
        };

	/**
	 * Fourteen consecutive ids, 2130969323 to 2130969336.
	 */
	public static final int 	attrIdsFourteen[] = {2130969323, 2130969324, 2130969325,
            2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
            2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969336
        };

	public static final int 	attrIdsSeven[] = {2130968676, 2130968677, 2130969292,
            2130969293, 2130969294, 2130969295, 2130969296
        };

	public static final int 	attrIdsTen[] = {2130968710, 2130968729, 2130968992,
            2130969065, 2130969254, 2130969255, 2130969290,
            2130969291, 2130969312, 2130969490
        };

	public static final int 	attrIdsTwelve[] = {2130968838, 2130968898, 2130968989,
            2130969043, 2130969053, 2130969204, 2130969238,
            2130969547, 2130969554, 2130969639, 2130969640, 2130969648
        };

}
