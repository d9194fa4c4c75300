/*
 * Builds a list of ten achievement groups, each holding its ordered reward tiers, from fixed
 * in-code tables plus stored progress and receipt records. buildRewardPages walks group ids 1 to
 * 10 and reads each group's progress through the group DAO. For each tier it fills a bean from a
 * nested switch and asks the item DAO whether that tier's reward was received. Along the way it
 * rebuilds the shared static unclaimedCount and records, per group, where the first tier not yet
 * received sits. Read unclaimedCount only after a call, since each call zeroes and recounts it.
 */
package app.repository;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import app.data.dao.AchievementInfoDao;
import app.data.dao.AchievementInfoDaoImpl;
import app.data.dao.AchievementItemInfoDao;
import app.data.dao.AchievementItemInfoDaoImpl;
import app.data.model.AchievementData;
import app.data.model.AchievementInfo;
import app.data.model.Achievement;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; all output comes from the static method below and the static counter it
 * rewrites, so the class never needs an instance to do its work.
 */
public class BadgeConstants {
    // Number of badges whose target is reached but whose reward is not yet received
    public static int unclaimedCount = 0;

    /**
     * Returns one AchievementData per group id 1 to 10 in ascending order, so list index equals
     * group id minus one. Groups 1, 2 and 5 to 10 hold eleven beans (pages 0 to 10) and groups 3
     * and 4 hold ten (pages 1 to 10), 108 beans in total. Each bean needs its own findByAid
     * lookup, on top of ten findByPid lookups.
     */
    public static List<AchievementData> buildRewardPages() {
        // Reset first so repeated calls do not pile up; without it a second call would add its
        // count on top of the value left by the previous one.
        unclaimedCount = 0;
        // Both DAOs come from the same AppDatabase instance and are cast to their Impl classes
        // below to reach findByPid and findByAid; if getInstance handed back a different
        // implementation, those casts would throw ClassCastException.
        AchievementItemInfoDao itemDao = AppDatabase.getInstance().getAchievementItemInfoDao();
        AchievementInfoDao groupDao = AppDatabase.getInstance().getAchievementInfoDao();
        // Built fresh on each call, so a list kept by an earlier caller is not changed by later
        // calls.
        List<AchievementData> dataList = new ArrayList<>();
        // Group ids are hard-coded as 1 to 10; adding a group means widening this bound, the
        // startIndex condition and the outer switch together.
        for (int groupId = 1; groupId <= 10; groupId++) {
            AchievementData data = new AchievementData();
            // finishedCount is set to the group id itself, not to a count of finished tiers;
            // anything that finds a group by this field relies on it equalling groupId.
            data.finishedCount = groupId;
            // Looks up the group's stored row by its id; its progress is the single number every
            // tier in this group is compared against, so tiers of one group never have separate
            // progress.
            AchievementInfo groupInfo = ((AchievementInfoDaoImpl) groupDao).findByPid(groupId);
            // A group with no stored record is treated as progress 0, so none of its tiers can
            // count as unclaimed, since every target below is at least 1.
            int groupProgress = groupInfo != null ? groupInfo.progress : 0;
            // Filled in page order, so bean positions in this list line up with the index
            // arithmetic used for totalCount below.
            List<AchievementData.AchievementBean> beans = new ArrayList<>();
            // Groups 3 and 4 have no page 0
            int startIndex = 1;
            // Every id except 3 and 4 is listed, so those two keep startIndex 1; their inner
            // switches below have no case 0, which matches the skipped page.
            if (groupId == 1 || groupId == 2 || groupId == 5 || groupId == 6 || groupId == 7 || groupId == 8 || groupId == 9 || groupId == 10) {
                startIndex = 0;
            }
            // Guards totalCount so that only the first tier found not yet received sets it; later
            // unreceived tiers leave it alone.
            boolean totalCountCounted = false;
            // Runs to page 10 inclusive for every group, so each group's inner switch needs cases
            // 1 to 10, and case 0 only where startIndex is 0.
            for (int i = startIndex; i <= 10; i++) {
                AchievementData.AchievementBean bean = new AchievementData.AchievementBean();
                // The achievement id is the group id with four zeros appended, plus the page:
                // group 3 page 5 gives parseInt("30000") + 5 = 30005, and group 10 page 0 gives
                // 100000. Pages stay at 10 or below, so ids from different groups never collide;
                // they must match the aid keys the item DAO stores.
                bean.aid = Integer.parseInt(groupId + "0000") + i;
                // pid repeats the group id on each bean, so a bean can be traced to its group
                // without its enclosing AchievementData.
                bean.pid = groupId;
                // page stores the loop index, not the bean's list position; for groups 3 and 4
                // these differ by one, with page 1 sitting at position 0.
                bean.page = i;
                // Each group's inner switch sets the tier's progress target, its reward amount and
                // the two icon names; in every case shown, the finished and unfinished icon are
                // the same file. Targets rise strictly with page in each group, so once progress
                // falls short of one tier it falls short of all later ones.
                switch (groupId) {
                    case 1:
                        // Group 1 tiers have targets 2, 3, 7, 15, 30, 60, 100, 200, 365, 500, 1000
                        // and rewards 1, 2, 3, 3, 4, 5, 6, 7, 10, 15, 25. That totals 81 across
                        // its eleven pages, the largest reward total of any group.
                        switch (i) {
                            case 0:
                                // Page 0 of group 1 needs progress 2, so a stored progress of 1
                                // still leaves this group with no reached tier.
                                bean.targetProgress = 2;
                                bean.reward = 1;
                                bean.iconFinished = "login2.png";
                                bean.iconUnFinished = "login2.png";
                                break;
                            case 1:
                                bean.targetProgress = 3;
                                bean.reward = 2;
                                bean.iconFinished = "login3.png";
                                bean.iconUnFinished = "login3.png";
                                break;
                            case 2:
                                bean.targetProgress = 7;
                                bean.reward = 3;
                                bean.iconFinished = "login7.png";
                                bean.iconUnFinished = "login7.png";
                                break;
                            case 3:
                                bean.targetProgress = 15;
                                bean.reward = 3;
                                bean.iconFinished = "login15.png";
                                bean.iconUnFinished = "login15.png";
                                break;
                            case 4:
                                bean.targetProgress = 30;
                                bean.reward = 4;
                                bean.iconFinished = "login30.png";
                                bean.iconUnFinished = "login30.png";
                                break;
                            case 5:
                                bean.targetProgress = 60;
                                bean.reward = 5;
                                bean.iconFinished = "login60.png";
                                bean.iconUnFinished = "login60.png";
                                break;
                            case 6:
                                bean.targetProgress = 100;
                                bean.reward = 6;
                                bean.iconFinished = "login100.png";
                                bean.iconUnFinished = "login100.png";
                                break;
                            case 7:
                                bean.targetProgress = 200;
                                bean.reward = 7;
                                bean.iconFinished = "login200.png";
                                bean.iconUnFinished = "login200.png";
                                break;
                            case 8:
                                bean.targetProgress = 365;
                                bean.reward = 10;
                                bean.iconFinished = "login365.png";
                                bean.iconUnFinished = "login365.png";
                                break;

                            case 9:
                                bean.targetProgress = 500;
                                bean.reward = 15;
                                bean.iconFinished = "login500.png";
                                bean.iconUnFinished = "login500.png";
                                break;
                            case 10:
                                // Page 10 requires progress 1000; a group progress at or above
                                // this value reaches every tier of group 1 at once.
                                bean.targetProgress = 1000;
                                bean.reward = 25;
                                bean.iconFinished = "login1000.png";
                                bean.iconUnFinished = "login1000.png";
                                break;
                        }
                        // Without this break, control would fall into case 2 and overwrite the
                        // group 1 values with group 2's table before that case's own break.
                        break;
                    case 2:
                        // Group 2 tiers have targets 1, 3, 7, 15, 30, 50, 100, 200, 400, 800, 1000
                        // and rewards 1, 2, 3, 4, 4, 5, 5, 6, 6, 7, 8, summing to 51. Its page 0
                        // target of 1 is the lowest first target among the groups that start at
                        // page 0.
                        switch (i) {
                            case 0:
                                bean.targetProgress = 1;
                                bean.reward = 1;
                                bean.iconFinished = "finished1.png";
                                bean.iconUnFinished = "finished1.png";
                                break;
                            case 1:
                                bean.targetProgress = 3;
                                bean.reward = 2;
                                bean.iconFinished = "finished3.png";
                                bean.iconUnFinished = "finished3.png";
                                break;
                            case 2:
                                bean.targetProgress = 7;
                                bean.reward = 3;
                                bean.iconFinished = "finished7.png";
                                bean.iconUnFinished = "finished7.png";
                                break;
                            case 3:
                                bean.targetProgress = 15;
                                bean.reward = 4;
                                bean.iconFinished = "finished15.png";
                                bean.iconUnFinished = "finished15.png";
                                break;
                            case 4:
                                bean.targetProgress = 30;
                                bean.reward = 4;
                                bean.iconFinished = "finished30.png";
                                bean.iconUnFinished = "finished30.png";
                                break;
                            case 5:
                                bean.targetProgress = 50;
                                bean.reward = 5;
                                bean.iconFinished = "finished50.png";
                                bean.iconUnFinished = "finished50.png";
                                break;
                            case 6:
                                bean.targetProgress = 100;
                                bean.reward = 5;
                                bean.iconFinished = "finished100.png";
                                bean.iconUnFinished = "finished100.png";
                                break;
                            case 7:
                                bean.targetProgress = 200;
                                bean.reward = 6;
                                bean.iconFinished = "finished200.png";
                                bean.iconUnFinished = "finished200.png";
                                break;
                            case 8:
                                bean.targetProgress = 400;
                                bean.reward = 6;
                                bean.iconFinished = "finished400.png";
                                bean.iconUnFinished = "finished400.png";
                                break;
                            case 9:
                                bean.targetProgress = 800;
                                bean.reward = 7;
                                bean.iconFinished = "finished800.png";
                                bean.iconUnFinished = "finished800.png";
                                break;
                            case 10:
                                // Group 2's top tier shares group 1's top target of 1000 but pays
                                // 8 instead of 25, so equal targets across groups do not imply
                                // equal rewards.
                                bean.targetProgress = 1000;
                                bean.reward = 8;
                                bean.iconFinished = "finished1000.png";
                                bean.iconUnFinished = "finished1000.png";
                                break;
                        }
                        break;
                    case 3:
                        // Group 3 covers pages 1 to 10 only, with targets 3, 5, 10, 15, 30, 50,
                        // 100, 150, 300, 500 and rewards 2, 2, 2, 3, 4, 5, 6, 7, 8, 10, summing to
                        // 49.
                        switch (i) {
                            // There is no case 0 here; a page 0 bean for this group would keep
                            // whatever defaults AchievementBean has, which is why the startIndex
                            // rule above must keep skipping it.
                            case 1:
                                bean.targetProgress = 3;
                                bean.reward = 2;
                                bean.iconFinished = "share3.png";
                                bean.iconUnFinished = "share3.png";
                                break;
                            case 2:
                                bean.targetProgress = 5;
                                bean.reward = 2;
                                bean.iconFinished = "share5.png";
                                bean.iconUnFinished = "share5.png";
                                break;
                            case 3:
                                bean.targetProgress = 10;
                                bean.reward = 2;
                                bean.iconFinished = "share10.png";
                                bean.iconUnFinished = "share10.png";
                                break;
                            case 4:
                                bean.targetProgress = 15;
                                bean.reward = 3;
                                bean.iconFinished = "share15.png";
                                bean.iconUnFinished = "share15.png";
                                break;
                            case 5:
                                bean.targetProgress = 30;
                                bean.reward = 4;
                                bean.iconFinished = "share30.png";
                                bean.iconUnFinished = "share30.png";
                                break;
                            case 6:
                                bean.targetProgress = 50;
                                bean.reward = 5;
                                bean.iconFinished = "share50.png";
                                bean.iconUnFinished = "share50.png";
                                break;
                            case 7:
                                bean.targetProgress = 100;
                                bean.reward = 6;
                                bean.iconFinished = "share100.png";
                                bean.iconUnFinished = "share100.png";
                                break;
                            case 8:
                                bean.targetProgress = 150;
                                bean.reward = 7;
                                bean.iconFinished = "share150.png";
                                bean.iconUnFinished = "share150.png";
                                break;
                            case 9:
                                bean.targetProgress = 300;
                                bean.reward = 8;
                                bean.iconFinished = "share300.png";
                                bean.iconUnFinished = "share300.png";
                                break;
                            case 10:
                                bean.targetProgress = 500;
                                bean.reward = 10;
                                bean.iconFinished = "share500.png";
                                bean.iconUnFinished = "share500.png";
                                break;
                        }
                        break;
                    case 4:
                        // Group 4 also starts at page 1, with targets 1, 3, 5, 10, 15, 30, 50,
                        // 100, 150, 200 and rewards rising by exactly one per page from 1 to 10,
                        // summing to 55. Its top target of 200 is the lowest top target among the
                        // ten groups.
                        switch (i) {
                            case 1:
                                bean.targetProgress = 1;
                                bean.reward = 1;
                                bean.iconFinished = "DIY1.png";
                                bean.iconUnFinished = "DIY1.png";
                                break;
                            case 2:
                                bean.targetProgress = 3;
                                bean.reward = 2;
                                bean.iconFinished = "DIY3.png";
                                bean.iconUnFinished = "DIY3.png";
                                break;
                            case 3:
                                bean.targetProgress = 5;
                                bean.reward = 3;
                                bean.iconFinished = "DIY5.png";
                                bean.iconUnFinished = "DIY5.png";
                                break;
                            case 4:
                                bean.targetProgress = 10;
                                bean.reward = 4;
                                bean.iconFinished = "DIY10.png";
                                bean.iconUnFinished = "DIY10.png";
                                break;
                            case 5:
                                bean.targetProgress = 15;
                                bean.reward = 5;
                                bean.iconFinished = "DIY15.png";
                                bean.iconUnFinished = "DIY15.png";
                                break;
                            case 6:
                                bean.targetProgress = 30;
                                bean.reward = 6;
                                bean.iconFinished = "DIY30.png";
                                bean.iconUnFinished = "DIY30.png";
                                break;
                            case 7:
                                bean.targetProgress = 50;
                                bean.reward = 7;
                                bean.iconFinished = "DIY50.png";
                                bean.iconUnFinished = "DIY50.png";
                                break;
                            case 8:
                                bean.targetProgress = 100;
                                bean.reward = 8;
                                bean.iconFinished = "DIY100.png";
                                bean.iconUnFinished = "DIY100.png";
                                break;
                            case 9:
                                bean.targetProgress = 150;
                                bean.reward = 9;
                                bean.iconFinished = "DIY150.png";
                                bean.iconUnFinished = "DIY150.png";
                                break;
                            case 10:
                                bean.targetProgress = 200;
                                bean.reward = 10;
                                bean.iconFinished = "DIY200.png";
                                bean.iconUnFinished = "DIY200.png";
                                break;
                        }
                        break;
                    case 5:
                        // Groups 5 to 10 repeat one table and differ only in icon file prefix:
                        // targets 3, 5, 10, 20, 30, 50, 100, 200, 300, 500, 1000 with rewards 1,
                        // 1, 2, 2, 3, 4, 5, 6, 7, 8, 10, summing to 49 over eleven pages. Each
                        // group has its own copy, so editing one block leaves the others with the
                        // old numbers.
                        switch (i) {
                            case 0:
                                bean.targetProgress = 3;
                                bean.reward = 1;
                                bean.iconFinished = "anim3.png";
                                bean.iconUnFinished = "anim3.png";
                                break;
                            case 1:
                                bean.targetProgress = 5;
                                bean.reward = 1;
                                bean.iconFinished = "anim5.png";
                                bean.iconUnFinished = "anim5.png";
                                break;
                            case 2:
                                bean.targetProgress = 10;
                                bean.reward = 2;
                                bean.iconFinished = "anim10.png";
                                bean.iconUnFinished = "anim10.png";
                                break;
                            case 3:
                                bean.targetProgress = 20;
                                bean.reward = 2;
                                bean.iconFinished = "anim20.png";
                                bean.iconUnFinished = "anim20.png";
                                break;
                            case 4:
                                bean.targetProgress = 30;
                                bean.reward = 3;
                                bean.iconFinished = "anim30.png";
                                bean.iconUnFinished = "anim30.png";
                                break;
                            case 5:
                                bean.targetProgress = 50;
                                bean.reward = 4;
                                bean.iconFinished = "anim50.png";
                                bean.iconUnFinished = "anim50.png";
                                break;
                            case 6:
                                bean.targetProgress = 100;
                                bean.reward = 5;
                                bean.iconFinished = "anim100.png";
                                bean.iconUnFinished = "anim100.png";
                                break;
                            case 7:
                                bean.targetProgress = 200;
                                bean.reward = 6;
                                bean.iconFinished = "anim200.png";
                                bean.iconUnFinished = "anim200.png";
                                break;
                            case 8:
                                bean.targetProgress = 300;
                                bean.reward = 7;
                                bean.iconFinished = "anim300.png";
                                bean.iconUnFinished = "anim300.png";
                                break;
                            case 9:
                                bean.targetProgress = 500;
                                bean.reward = 8;
                                bean.iconFinished = "anim500.png";
                                bean.iconUnFinished = "anim500.png";
                                break;
                            case 10:
                                bean.targetProgress = 1000;
                                bean.reward = 10;
                                bean.iconFinished = "anim1000.png";
                                bean.iconUnFinished = "anim1000.png";
                                break;
                        }
                        break;
                    // Same targets and rewards as group 5, with the mtl icon prefix; keep the two
                    // in step by hand if that table changes.
                    case 6:
                        switch (i) {
                            case 0:
                                bean.targetProgress = 3;
                                bean.reward = 1;
                                bean.iconFinished = "mtl3.png";
                                bean.iconUnFinished = "mtl3.png";
                                break;
                            case 1:
                                bean.targetProgress = 5;
                                bean.reward = 1;
                                bean.iconFinished = "mtl5.png";
                                bean.iconUnFinished = "mtl5.png";
                                break;
                            case 2:
                                bean.targetProgress = 10;
                                bean.reward = 2;
                                bean.iconFinished = "mtl10.png";
                                bean.iconUnFinished = "mtl10.png";
                                break;
                            case 3:
                                bean.targetProgress = 20;
                                bean.reward = 2;
                                bean.iconFinished = "mtl20.png";
                                bean.iconUnFinished = "mtl20.png";
                                break;
                            case 4:
                                bean.targetProgress = 30;
                                bean.reward = 3;
                                bean.iconFinished = "mtl30.png";
                                bean.iconUnFinished = "mtl30.png";
                                break;
                            case 5:
                                bean.targetProgress = 50;
                                bean.reward = 4;
                                bean.iconFinished = "mtl50.png";
                                bean.iconUnFinished = "mtl50.png";
                                break;
                            case 6:
                                bean.targetProgress = 100;
                                bean.reward = 5;
                                bean.iconFinished = "mtl100.png";
                                bean.iconUnFinished = "mtl100.png";
                                break;
                            case 7:
                                bean.targetProgress = 200;
                                bean.reward = 6;
                                bean.iconFinished = "mtl200.png";
                                bean.iconUnFinished = "mtl200.png";
                                break;
                            case 8:
                                bean.targetProgress = 300;
                                bean.reward = 7;
                                bean.iconFinished = "mtl300.png";
                                bean.iconUnFinished = "mtl300.png";
                                break;
                            case 9:
                                bean.targetProgress = 500;
                                bean.reward = 8;
                                bean.iconFinished = "mtl500.png";
                                bean.iconUnFinished = "mtl500.png";
                                break;
                            case 10:
                                bean.targetProgress = 1000;
                                bean.reward = 10;
                                bean.iconFinished = "mtl1000.png";
                                bean.iconUnFinished = "mtl1000.png";
                                break;
                        }
                        break;
                    // Same targets and rewards as group 5, with the plant icon prefix.
                    case 7:
                        switch (i) {
                            case 0:
                                bean.targetProgress = 3;
                                bean.reward = 1;
                                bean.iconFinished = "plant3.png";
                                bean.iconUnFinished = "plant3.png";
                                break;
                            case 1:
                                bean.targetProgress = 5;
                                bean.reward = 1;
                                bean.iconFinished = "plant5.png";
                                bean.iconUnFinished = "plant5.png";
                                break;
                            case 2:
                                bean.targetProgress = 10;
                                bean.reward = 2;
                                bean.iconFinished = "plant10.png";
                                bean.iconUnFinished = "plant10.png";
                                break;
                            case 3:
                                bean.targetProgress = 20;
                                bean.reward = 2;
                                bean.iconFinished = "plant20.png";
                                bean.iconUnFinished = "plant20.png";
                                break;
                            case 4:
                                bean.targetProgress = 30;
                                bean.reward = 3;
                                bean.iconFinished = "plant30.png";
                                bean.iconUnFinished = "plant30.png";
                                break;
                            case 5:
                                bean.targetProgress = 50;
                                bean.reward = 4;
                                bean.iconFinished = "plant50.png";
                                bean.iconUnFinished = "plant50.png";
                                break;
                            case 6:
                                bean.targetProgress = 100;
                                bean.reward = 5;
                                bean.iconFinished = "plant100.png";
                                bean.iconUnFinished = "plant100.png";
                                break;
                            case 7:
                                bean.targetProgress = 200;
                                bean.reward = 6;
                                bean.iconFinished = "plant200.png";
                                bean.iconUnFinished = "plant200.png";
                                break;
                            case 8:
                                bean.targetProgress = 300;
                                bean.reward = 7;
                                bean.iconFinished = "plant300.png";
                                bean.iconUnFinished = "plant300.png";
                                break;
                            case 9:
                                bean.targetProgress = 500;
                                bean.reward = 8;
                                bean.iconFinished = "plant500.png";
                                bean.iconUnFinished = "plant500.png";
                                break;
                            case 10:
                                bean.targetProgress = 1000;
                                bean.reward = 10;
                                bean.iconFinished = "plant1000.png";
                                bean.iconUnFinished = "plant1000.png";
                                break;
                        }
                        break;
                    // Same targets and rewards as group 5, with the holiday icon prefix.
                    case 8:
                        switch (i) {
                            case 0:
                                bean.targetProgress = 3;
                                bean.reward = 1;
                                bean.iconFinished = "holiday3.png";
                                bean.iconUnFinished = "holiday3.png";
                                break;
                            case 1:
                                bean.targetProgress = 5;
                                bean.reward = 1;
                                bean.iconFinished = "holiday5.png";
                                bean.iconUnFinished = "holiday5.png";
                                break;
                            case 2:
                                bean.targetProgress = 10;
                                bean.reward = 2;
                                bean.iconFinished = "holiday10.png";
                                bean.iconUnFinished = "holiday10.png";
                                break;
                            case 3:
                                bean.targetProgress = 20;
                                bean.reward = 2;
                                bean.iconFinished = "holiday20.png";
                                bean.iconUnFinished = "holiday20.png";
                                break;
                            case 4:
                                bean.targetProgress = 30;
                                bean.reward = 3;
                                bean.iconFinished = "holiday30.png";
                                bean.iconUnFinished = "holiday30.png";
                                break;
                            case 5:
                                bean.targetProgress = 50;
                                bean.reward = 4;
                                bean.iconFinished = "holiday50.png";
                                bean.iconUnFinished = "holiday50.png";
                                break;
                            case 6:
                                bean.targetProgress = 100;
                                bean.reward = 5;
                                bean.iconFinished = "holiday100.png";
                                bean.iconUnFinished = "holiday100.png";
                                break;
                            case 7:
                                bean.targetProgress = 200;
                                bean.reward = 6;
                                bean.iconFinished = "holiday200.png";
                                bean.iconUnFinished = "holiday200.png";
                                break;
                            case 8:
                                bean.targetProgress = 300;
                                bean.reward = 7;
                                bean.iconFinished = "holiday300.png";
                                bean.iconUnFinished = "holiday300.png";
                                break;
                            case 9:
                                bean.targetProgress = 500;
                                bean.reward = 8;
                                bean.iconFinished = "holiday500.png";
                                bean.iconUnFinished = "holiday500.png";
                                break;
                            case 10:
                                bean.targetProgress = 1000;
                                bean.reward = 10;
                                bean.iconFinished = "holiday1000.png";
                                bean.iconUnFinished = "holiday1000.png";
                                break;
                        }
                        break;
                    // Same targets and rewards as group 5, with the landscape icon prefix.
                    case 9:
                        switch (i) {
                            case 0:
                                bean.targetProgress = 3;
                                bean.reward = 1;
                                bean.iconFinished = "landscape3.png";
                                bean.iconUnFinished = "landscape3.png";
                                break;
                            case 1:
                                bean.targetProgress = 5;
                                bean.reward = 1;
                                bean.iconFinished = "landscape5.png";
                                bean.iconUnFinished = "landscape5.png";
                                break;
                            case 2:
                                bean.targetProgress = 10;
                                bean.reward = 2;
                                bean.iconFinished = "landscape10.png";
                                bean.iconUnFinished = "landscape10.png";
                                break;
                            case 3:
                                bean.targetProgress = 20;
                                bean.reward = 2;
                                bean.iconFinished = "landscape20.png";
                                bean.iconUnFinished = "landscape20.png";
                                break;
                            case 4:
                                bean.targetProgress = 30;
                                bean.reward = 3;
                                bean.iconFinished = "landscape30.png";
                                bean.iconUnFinished = "landscape30.png";
                                break;
                            case 5:
                                bean.targetProgress = 50;
                                bean.reward = 4;
                                bean.iconFinished = "landscape50.png";
                                bean.iconUnFinished = "landscape50.png";
                                break;
                            case 6:
                                bean.targetProgress = 100;
                                bean.reward = 5;
                                bean.iconFinished = "landscape100.png";
                                bean.iconUnFinished = "landscape100.png";
                                break;
                            case 7:
                                bean.targetProgress = 200;
                                bean.reward = 6;
                                bean.iconFinished = "landscape200.png";
                                bean.iconUnFinished = "landscape200.png";
                                break;
                            case 8:
                                bean.targetProgress = 300;
                                bean.reward = 7;
                                bean.iconFinished = "landscape300.png";
                                bean.iconUnFinished = "landscape300.png";
                                break;
                            case 9:
                                bean.targetProgress = 500;
                                bean.reward = 8;
                                bean.iconFinished = "landscape500.png";
                                bean.iconUnFinished = "landscape500.png";
                                break;
                            case 10:
                                bean.targetProgress = 1000;
                                bean.reward = 10;
                                bean.iconFinished = "landscape1000.png";
                                bean.iconUnFinished = "landscape1000.png";
                                break;
                        }
                        break;
                    // Same targets and rewards as group 5, with the figure icon prefix; the
                    // ten-digit aid for this group starts at 100000.
                    case 10:
                        switch (i) {
                            case 0:
                                bean.targetProgress = 3;
                                bean.reward = 1;
                                bean.iconFinished = "figure3.png";
                                bean.iconUnFinished = "figure3.png";
                                break;
                            case 1:
                                bean.targetProgress = 5;
                                bean.reward = 1;
                                bean.iconFinished = "figure5.png";
                                bean.iconUnFinished = "figure5.png";
                                break;
                            case 2:
                                bean.targetProgress = 10;
                                bean.reward = 2;
                                bean.iconFinished = "figure10.png";
                                bean.iconUnFinished = "figure10.png";
                                break;
                            case 3:
                                bean.targetProgress = 20;
                                bean.reward = 2;
                                bean.iconFinished = "figure20.png";
                                bean.iconUnFinished = "figure20.png";
                                break;
                            case 4:
                                bean.targetProgress = 30;
                                bean.reward = 3;
                                bean.iconFinished = "figure30.png";
                                bean.iconUnFinished = "figure30.png";
                                break;
                            case 5:
                                bean.targetProgress = 50;
                                bean.reward = 4;
                                bean.iconFinished = "figure50.png";
                                bean.iconUnFinished = "figure50.png";
                                break;
                            case 6:
                                bean.targetProgress = 100;
                                bean.reward = 5;
                                bean.iconFinished = "figure100.png";
                                bean.iconUnFinished = "figure100.png";
                                break;
                            case 7:
                                bean.targetProgress = 200;
                                bean.reward = 6;
                                bean.iconFinished = "figure200.png";
                                bean.iconUnFinished = "figure200.png";
                                break;
                            case 8:
                                bean.targetProgress = 300;
                                bean.reward = 7;
                                bean.iconFinished = "figure300.png";
                                bean.iconUnFinished = "figure300.png";
                                break;
                            case 9:
                                bean.targetProgress = 500;
                                bean.reward = 8;
                                bean.iconFinished = "figure500.png";
                                bean.iconUnFinished = "figure500.png";
                                break;
                            case 10:
                                bean.targetProgress = 1000;
                                bean.reward = 10;
                                bean.iconFinished = "figure1000.png";
                                bean.iconUnFinished = "figure1000.png";
                                break;
                        }

                        // This break ends the outer switch for the last group. A group id outside
                        // 1 to 10 would match no case and leave the bean's target, reward and
                        // icons unset, but the outer loop bounds never produce one.
                        break;
                }
                // The receipt lookup runs after the switch, using the aid already built, and
                // issues one query per bean, so each group costs up to eleven item lookups.
                Achievement achievementItemInfo = ((AchievementItemInfoDaoImpl) itemDao).findByAid(bean.aid);
                // A missing record counts the same as one whose isReceived is false, so tiers
                // never written to the item table are treated as still open rather than skipped.
                if (achievementItemInfo == null || !achievementItemInfo.isReceived) {
                    // Only tiers whose target the group's progress has reached are counted.
                    // Example: group 1 with progress 10 and nothing received counts pages 0 to 2
                    // (targets 2, 3, 7) but not page 3 (target 15), adding 3.
                    if (groupProgress >= bean.targetProgress) {
                        // Adds up across all ten groups, so the final value is the total of
                        // reached but unreceived tiers in every group, not a per-group figure.
                        unclaimedCount++;
                    }
                    // Position of the first page whose reward is not yet received
                    if (!totalCountCounted) {
                        // The subtraction turns the page number into a zero-based position in
                        // beans. Group 3 with pages 1 and 2 received first misses at page 3,
                        // giving 3 - 1 = 2, that bean's index in its ten-item list; group 1 first
                        // missing at page 3 gives 3 directly. If every tier in a group is
                        // received, this line never runs and totalCount keeps whatever value
                        // AchievementData starts with.
                        data.totalCount = i - (startIndex == 0 ? 0 : 1);
                        // Set right after the first hit, so later unreceived pages, which sit
                        // further along, cannot move the position forward.
                        totalCountCounted = true;
                    }
                }
                // Every page is added whether received or not, so each group's list always has its
                // full ten or eleven beans in page order.
                beans.add(bean);
            }
            // The finished bean list is stored by reference; the method makes no further use of it
            // after this point.
            data.items = beans;
            dataList.add(data);
        }
        // The returned list always has ten entries, one per group id, and unclaimedCount has
        // already been recomputed by the time the caller receives it.
        return dataList;
    }
}
