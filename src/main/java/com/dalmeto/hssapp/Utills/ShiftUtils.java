/*
 * Decides which time-entry buttons of a work order can be used by checking its checkpoints against
 * pairing rules, and offers list helpers for checkpoints and WorkOrderState rows.
 * Checkpoint.revision is compared against TimeEventType codes: 1–4 are payable and non-payable
 * break starts and ends, 5–8 are shift and job steps. buildStatus derives the locked, active,
 * visible and expanded flags for one row from the whole list. hasPairedStatus, hasOpenPair and
 * hasOpenOther then read those flags across rows. Starts and ends are paired by their position in
 * list order, not by timestamp.
 */
package com.dalmeto.hssapp.Utills;

import com.dalmeto.hssapp.adapter.model.WorkOrderState;
import com.dalmeto.hssapp.db.entity.Checkpoint;
import com.dalmeto.hssapp.db.entity.ScheduleItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class ShiftUtils
{
    /**
     * True when any row is both locked and active; false for an empty list.
     */
    public static boolean hasPairedStatus(List<WorkOrderState> workOrderStates)
    {
        return workOrderStates.stream().anyMatch(ShiftUtils::isPaired);
    }

    private static boolean isPaired(WorkOrderState wos)
    {
        Boolean locked = Boolean.valueOf(wos.locked);
        Boolean _true = Boolean.TRUE;
        if (Objects.equals(locked, _true)) {
            Boolean active = Boolean.valueOf(wos.active);
            if (Objects.equals(active, _true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when some row is locked and active but not expanded.
     */
    public static boolean hasOpenPair(List<WorkOrderState> workOrderStates)
    {
        return workOrderStates.stream().anyMatch(ShiftUtils::isOpenPair);
    }

    private static boolean isOpenPair(WorkOrderState wos)
    {
        Boolean locked = Boolean.valueOf(wos.locked);
        Boolean _true = Boolean.TRUE;
        if (Objects.equals(locked, _true)) {
            Boolean active = Boolean.valueOf(wos.active);
            if (Objects.equals(active, _true)) {
                Boolean expanded = Boolean.valueOf(wos.expanded);
                Boolean _false = Boolean.FALSE;
                if (Objects.equals(expanded, _false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same test as isOpenPair, except that it requires visible to be false instead of expanded.
     */
    private static boolean isOpenPairOther(WorkOrderState wos)
    {
        Boolean locked = Boolean.valueOf(wos.locked);
        Boolean _true = Boolean.TRUE;
        if (Objects.equals(locked, _true)) {
            Boolean active = Boolean.valueOf(wos.active);
            if (Objects.equals(active, _true)) {
                Boolean visible = Boolean.valueOf(wos.visible);
                Boolean _false = Boolean.FALSE;
                if (Objects.equals(visible, _false)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasOpenOther(List<WorkOrderState> workOrderStates)
    {
        return workOrderStates.stream().anyMatch(ShiftUtils::isOpenPairOther);
    }

    /**
     * Returns a new list holding, in their original order, the rows that are locked and active.
     */
    public static List<WorkOrderState> filterPaired(List<WorkOrderState> workOrderStates)
    {
        return workOrderStates.stream().filter(ShiftUtils::isBothFlagged).collect(Collectors.toList());
    }

    private static boolean isBothFlagged(WorkOrderState wos)
    {
        Boolean locked = Boolean.valueOf(wos.locked);
        Boolean _true = Boolean.TRUE;
        if (Objects.equals(locked, _true)) {
            Boolean active = Boolean.valueOf(wos.active);
            if (Objects.equals(active, _true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts checkpoints whose revision equals the type; the list is collected only to take its
     * size.
     */
    private static int countByType(List<Checkpoint> checkpoints, int checkpointType)
    {
        return checkpoints.stream().filter((checkpoint) -> matchesTypeId(checkpointType, checkpoint)).collect(Collectors.toList()).size();
    }

    public static boolean hasType(List<Checkpoint> checkpoints, int checkpointType)
    {
        return checkpoints.stream().filter((checkpoint) -> matchesTypeCode(checkpointType, checkpoint)).collect(Collectors.toList()).size() != 0;
    }

    /**
     * Returns a checkpoint whose revision matches, or null when there is none.
     */
    public static Checkpoint findFirstOfType(List<Checkpoint> checkpoints, int checkpointType)
    {
        return checkpoints.stream().filter((checkpoint) -> matchesTypeStrict(checkpointType, checkpoint)).findAny().orElse(null);
    }

    /**
     * filters time events by type
     */
    public static List<Checkpoint> filterByType(List<Checkpoint> checkpoints, int checkpointType)
    {
        return checkpoints.stream().filter((checkpoint) -> matchesTypeExact(checkpointType, checkpoint)).collect(Collectors.toList());
    }

    /**
     * True if timestamp lies strictly inside a payable (1 to 2) or non-payable (3 to 4) pair,
     * matching the i-th start with the i-th end. Example: starts at 100 and 300 with one end at
     * 200 check only 100–200, so 150 gives true and 350 gives false. More ends than starts of one
     * kind throws IndexOutOfBoundsException.
     */
    public static boolean hasOverlap(List<Checkpoint> checkpoints, long timestamp)
    {
        List<Checkpoint> tStartPay = filterByType(checkpoints, 1);
        List<Checkpoint> tEndPay = filterByType(checkpoints, 2);
        List<Checkpoint> tStartNonPay = filterByType(checkpoints, 3);
        List<Checkpoint> tEndNonPay = filterByType(checkpoints, 4);

        // The loop is bounded by the number of ends, so a trailing start that has no end is never
        // checked.
        for (int index = 0; index < tEndPay.size(); index++) {
            Checkpoint start = tStartPay.get(index);
            Checkpoint end = tEndPay.get(index);
            if (start.getTimestamp() < timestamp && end.getTimestamp() > timestamp) {
                return true;
            }
        }

        for (int index = 0; index < tEndNonPay.size(); index++) {
            Checkpoint start = tStartNonPay.get(index);
            Checkpoint end = tEndNonPay.get(index);
            if (start.getTimestamp() < timestamp && end.getTimestamp() > timestamp) {
                return true;
            }
        }


        return false;
    }

    /**
     * When ids are equal, replaces with new timestamp (works for both break and shift events)
     */
    public static List<Checkpoint> updateEntryTime(List<Checkpoint> allCheckpoints, long anyTime,
                                                   Checkpoint checkpoint)
    {
        // Only the first entry with matching id is changed, in place, and the same list is
        // returned.
        for (Checkpoint entry : allCheckpoints) {
            if (entry.id == checkpoint.id) {
                entry.timestamp = anyTime;
                break;
            }
        }
        return allCheckpoints;
    }

    /**
     * Leaves the input list unchanged and adds a checkpoint with the given time and type, filling
     * the other constructor arguments with "" and 0.
     */
    public static List<Checkpoint> appendEntry(List<Checkpoint> allTimeEvents, long anyTime,
                                               int timeEventType)
    {
        List<Checkpoint> _allTimeEvents =
                new ArrayList<>(allTimeEvents); // Copy list to avoid mutation of original list
        _allTimeEvents.add(new Checkpoint("", 0, anyTime,
                timeEventType, ""));
        return _allTimeEvents;
    }

    /**
     * break events have type codes 1 to 4
     */
    private static boolean isBreakEvent(Checkpoint checkpoint)
    {
        // True for the break codes 1–4 and also for any revision of 0 or below.
        return checkpoint.revision <= 4;
    }

    /**
     * An odd count means some break start has no end yet. Example: pay start, pay end and non-pay
     * start give 3, so this returns true.
     */
    private static boolean hasOddCount(List<Checkpoint> allTimeEvents)
    {
        return allTimeEvents.stream()
                .filter((checkpoint) -> isBreakEvent(checkpoint))
                .collect(Collectors.toList())
                .size() % 2 != 0;
    }

    private static boolean isBreakPhase(Checkpoint checkpoint)
    {
        return checkpoint.revision <= 4;
    }

    /**
     * Returns the break checkpoint (revision of 4 or less) with the smallest timestamp, or null
     * when there is no break.
     */
    public static Checkpoint findEarliestCompleted(List<Checkpoint> allTimeEvents)
    {
        return allTimeEvents
                .stream()
                .filter((checkpoint) -> isBreakPhase(checkpoint))
                .collect(Collectors.toList())
                .stream()
                .min(Comparator.comparingLong(Checkpoint::getTimestamp))
                .orElse(null);
    }

    private static boolean isPayableBreak(Checkpoint checkpoint)
    {
        return checkpoint.revision <= 4;
    }

    /**
     * Returns the break checkpoint (revision of 4 or less) with the largest timestamp, or null
     * when there is no break.
     */
    public static Checkpoint findLatestCompleted(List<Checkpoint> allTimeEvents)
    {
        return allTimeEvents
                .stream()
                .filter((checkpoint) -> isPayableBreak(checkpoint))
                .collect(Collectors.toList())
                .stream()
                .max(Comparator.comparingLong(Checkpoint::getTimestamp))
                .orElse(null);
    }

    private static boolean matchesTypeExact(int checkpointType, Checkpoint checkpoint)
    {
        return checkpointType == checkpoint.revision;
    }

    private static boolean matchesTypeStrict(int checkpointType, Checkpoint checkpoint)
    {
        return checkpointType == checkpoint.revision;
    }

    private static boolean matchesTypeId(int type, Checkpoint checkpoint)
    {
        return type == checkpoint.revision;
    }

    private static boolean matchesTypeCode(int checkpointType, Checkpoint checkpoint)
    {
        return checkpointType == checkpoint.revision;
    }

    /**
     * Matches a break start code or the end code after it; for example, type 3 matches revisions 3
     * and 4.
     */
    private static boolean matchesTypeOrNext(int type, Checkpoint checkpoint)
    {
        return checkpoint.revision == type || checkpoint.revision == type + 1;
    }

    /**
     * Determines button enable states, PAIRING RULES for shift events and break events
     *
     * @param allCheckpoints  all shift timeEvents for current workOrder
     * @param scheduleItem    workOrder model
     * @param currentCodeType current row of time event
     * @return WorkOrderState
     */
    public static WorkOrderState buildStatus(List<Checkpoint> allCheckpoints,
                                             ScheduleItem scheduleItem,
                                             int currentCodeType)
    {
        // A given code matches only one of the branches below. checkpoint ends up as the row's
        // prerequisite event, a new empty one for Beginning Shift, or null when the prerequisite
        // is missing.
        boolean locked = false;
        Checkpoint checkpoint = null;
        boolean active = false;

        // End Job needs a preceding Start Job
        if (TimeEventType.EndJob.code == currentCodeType) {
            // EndJob is 8, so this looks for a StartJob (7).
            checkpoint = findFirstOfType(allCheckpoints, currentCodeType - 1);
            if (checkpoint != null) {
                active = true;
            }
            // An EndJob already recorded locks the row and makes it inactive.
            if (hasType(allCheckpoints, currentCodeType)) {
                locked = true;
                active = false;
            }
            // an open break blocks the entry
            if (hasOddCount(allCheckpoints)) {
                active = false;
            }
        }

        // below variables are Enable Toggle Button flags
        boolean visible = false;
        boolean expanded = false;
        // Codes 5, 6 and 7 follow one after another, so each one looks back to the code before it.
        if (currentCodeType == TimeEventType.BeginningShift.code
            || currentCodeType == TimeEventType.ArriveOnJobSite.code
            || currentCodeType == TimeEventType.StartJob.code) {

            if (currentCodeType == TimeEventType.BeginningShift.code) {
                // Beginning Shift has no earlier step to require, so it gets a new empty
                // Checkpoint.
                checkpoint = new Checkpoint();
            } else if (currentCodeType == TimeEventType.ArriveOnJobSite.code) {
                // Arrive (6) becomes visible only once a Beginning Shift (5) exists. Its active
                // flag does not depend on that.
                checkpoint = findFirstOfType(allCheckpoints, currentCodeType - 1);
                visible = checkpoint != null;
            } else {
                // For Start Job (7), expanded needs an Arrive (6) and visible needs a Beginning
                // Shift (5).
                checkpoint = findFirstOfType(allCheckpoints, currentCodeType - 1);
                if (checkpoint != null) {
                    expanded = true;
                }
                if (findFirstOfType(allCheckpoints, currentCodeType - 2) != null) {
                    visible = true;
                }
            }

            // an entry of the same type already exists
            if (hasType(allCheckpoints, currentCodeType)) {
                locked = true;
                active = false;
            } else {
                // active is set here whether or not the earlier step was found; visible and
                // expanded carry that check.
                active = true;
            }

            // an open break blocks the entry
            if (hasOddCount(allCheckpoints)) {
                active = false;
            }
        }

        // if current Row is BreakStartTimePay (payable) or  BreakStartTimeNonPay (Unpayable)
        if ((currentCodeType == TimeEventType.BreakStartTimePay.code)
            || (currentCodeType == TimeEventType.BreakStartTimeNonPay.code)) {
            // a break needs a Beginning Shift
            checkpoint = findFirstOfType(allCheckpoints, TimeEventType.BeginningShift.code);
            // A break start needs a Beginning Shift before it can be used.
            if (checkpoint != null) {
                active = true;
            }
            // RULE: current-row has duplicate of the same type
            if (hasType(allCheckpoints, currentCodeType)) {
                // every start so far has a matching end
                if (countByType(allCheckpoints, currentCodeType)
                    == countByType(allCheckpoints,currentCodeType + 1)) {
                    active = true;
                } else {
                    locked = true;
                    active = false;
                }
            }
            // an odd number of events of the other break kind means that break is still open
            int type = currentCodeType == TimeEventType.BreakStartTimePay.code
                    ? TimeEventType.BreakStartTimeNonPay.code
                    : TimeEventType.BreakStartTimePay.code;
            // The copy is needed because the lambda below may only capture an effectively final
            // variable.
            int finalType = type;
            // Example: for current row 1 this counts codes 3 and 4. Events [5,3] give 1, which is
            // odd, so the non-payable break is open and this start is disabled.
            boolean unpaired = allCheckpoints.stream().filter((checkpoint1) -> matchesTypeOrNext(finalType, checkpoint1))
                    .collect(Collectors.toList()).size() % 2 != 0;
            if (unpaired) {
                active = false;
            }
        }

        // if current Row is BreakEndTimePay (payable) or  BreakEndTimeNonPay (UnPayable)
        if ((currentCodeType == TimeEventType.BreakEndTimePay.code)
            || (currentCodeType == TimeEventType.BreakEndTimeNonPay.code)) {
            // An end code minus one is its start code: 2 gives 1, and 4 gives 3.
            int rowIndexToCheck = currentCodeType - 1;
            checkpoint = findFirstOfType(allCheckpoints, rowIndexToCheck);
            if (checkpoint != null) {
                active = true;
            }
            // With no end recorded yet, active depends only on a start existing. Example: [1,2,1]
            // has 2 starts and 1 end, so the end is active; [1,2] is even, so it is inactive.
            // locked is never set true for end rows.
            if (hasType(allCheckpoints, currentCodeType)) {
                // more starts than ends means a break is still open and can be ended
                if (countByType(allCheckpoints, rowIndexToCheck)
                    > countByType(allCheckpoints,currentCodeType)) {
                    active = true;
                    locked = false;
                } else {
                    locked = false;
                    active = false;
                }
            }
        }

        // checkpoint is null here when the required earlier event is missing.
        return new WorkOrderState(locked, active, currentCodeType, scheduleItem, checkpoint,
                allCheckpoints, visible, expanded);
    }
}
