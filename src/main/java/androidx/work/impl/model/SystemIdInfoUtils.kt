/*
 * Adapts SystemIdInfoDao lookups and removals to take a WorkGenerationalId, passing its workSpecId
 * and generation to the DAO; findSystemIdInfo repeats querySystemIdInfo's call.
 */
package androidx.work.impl.model

fun SystemIdInfoDao.querySystemIdInfo(id: WorkGenerationalId) =
    getSystemIdInfo(workSpecId = id.workSpecId, generation = id.generation)

fun SystemIdInfoDao.removeSystemIdInfo(id: WorkGenerationalId) =
    removeSystemIdInfo(workSpecId = id.workSpecId, generation = id.generation)

fun SystemIdInfoDao.findSystemIdInfo(id: WorkGenerationalId) =
    getSystemIdInfo(workSpecId = id.workSpecId, generation = id.generation)

/**
 * Resolves to the extension above, not the DAO's two-argument member.
 */
fun SystemIdInfoDao.removeIdInfo(id: WorkGenerationalId) = removeSystemIdInfo(id)
